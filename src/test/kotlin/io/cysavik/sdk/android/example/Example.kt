/*
 * Prints each step to stdout and asserts nothing, so it fails only when a step throws. That
 * happens, for example, when the sample resource is missing, the JSON cannot be parsed, or a
 * stored row fails to decode. The events list holds one evaluation event per evaluation, plus one
 * goal event and one metrics event, so n evaluations give n + 2 stored rows.
 */
package io.cysavik.sdk.android.example

import com.squareup.moshi.Moshi
import io.cysavik.sdk.android.internal.event.db.EventSQLDaoImpl
import io.cysavik.sdk.android.internal.model.ApiId
import io.cysavik.sdk.android.internal.model.Event
import io.cysavik.sdk.android.internal.model.EventData
import io.cysavik.sdk.android.internal.model.EventType
import io.cysavik.sdk.android.internal.model.MetricsEventData
import io.cysavik.sdk.android.internal.model.MetricsEventType
import io.cysavik.sdk.android.internal.model.SourceID
import io.cysavik.sdk.android.internal.model.User
import io.cysavik.sdk.android.internal.model.request.RegisterEventsRequest
import io.cysavik.sdk.android.internal.model.response.GetEvaluationsResponse
import java.io.File
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The layer end to end, under Robolectric: read evaluations, store events for them, print the
 * register-events request, delete the events. Run it with `mvn -B -q test -Dtest=Example`, and
 * `-Dexample.evaluations=FILE` to read another get-evaluations response than evaluations.json.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() {
    val moshi = Moshi.Builder().build()
    val path = System.getProperty("example.evaluations")
    // The system property wins; when it is unset, the sample is loaded as a resource relative to
    // this class's package, and the !! throws if it is absent.
    val json = path?.let { File(it).readText() }
        ?: Example::class.java.getResource("evaluations.json")!!.readText()
    val evaluations = moshi.adapter(GetEvaluationsResponse::class.java).fromJson(json)!!
        .evaluations.evaluations
    println("1. Evaluations read from ${path ?: "the sample evaluations.json"}:")
    for (evaluation in evaluations) {
      println("   ${evaluation.featureId} = ${evaluation.variationValue}, ${evaluation.reason}")
    }

    val now = System.currentTimeMillis()
    // With no evaluations, the goal event falls back to user-1, and the list then holds only the
    // goal and metrics events.
    val user = User(evaluations.firstOrNull()?.userId ?: "user-1")
    // Random UUIDs keep the ids distinct, which the primary key needs, because insert silently
    // skips a repeated id.
    val events = evaluations.map {
      Event(UUID.randomUUID().toString(), EventData.EvaluationEvent(now, it.featureId,
          it.featureVersion, it.userId, it.variationId, User(it.userId), it.reason, "example",
          SourceID.ANDROID), EventType.EVALUATION)
    } + Event(UUID.randomUUID().toString(), EventData.GoalEvent(now, "purchase", user.id, 9.99,
        user, "example", SourceID.ANDROID), EventType.GOAL) +
        Event(UUID.randomUUID().toString(), EventData.MetricsEvent(now,
            MetricsEventData.LatencyMetricsEvent(ApiId.GET_EVALUATIONS, latencySecond = 0.12),
            MetricsEventType.LATENCY), EventType.METRICS)
    val dao = EventSQLDaoImpl(RuntimeEnvironment.getApplication(), moshi)
    dao.addEvents(events)
    println("2. Stored ${events.size} events: ${events.joinToString { "${it.type} ${it.id}" }}")

    // Reads the rows back from SQLite, so what prints is the JSON after a round trip through the
    // adapters, not the in-memory list.
    val stored = dao.getEvents()
    println("3. Register-events request for the ${stored.size} stored events:")
    println(moshi.adapter(RegisterEventsRequest::class.java).indent("  ")
        .toJson(RegisterEventsRequest(stored)))

    // Deletes by the ids that were read back, so every stored row goes and the count printed next
    // is 0.
    dao.delete(stored.map { it.id })
    println("4. Deleted them by id; ${dao.getEvents().size} events left")
    dao.close()
  }
}
