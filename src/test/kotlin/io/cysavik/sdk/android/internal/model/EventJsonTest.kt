/*
 * Checks Moshi JSON for events: a RegisterEventsRequest keeps its numeric type fields and
 * round-trips equal, each MetricsEventType value decodes to its own MetricsEventData class, and an
 * Event fails with JsonDataException when its type is 9, or when it is 2 while carrying goal data.
 * sampleEvents feeds the first and third tests, and the metrics helper is paired with
 * MetricsEventType by position.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.cysavik.sdk.android.internal.model.request.RegisterEventsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A goal, an evaluation and a metrics event, as the SDK records them.
 */
internal fun sampleEvents(): List<Event> {
  // One user object is shared by the goal event and the evaluation event.
  val user = User("u", mapOf("plan" to "free"))
  return listOf(
      Event("g1", EventData.GoalEvent(1L, "goal", "u", 1.5, user, "tag", SourceID.ANDROID),
          EventType.GOAL),
      Event("e1", EventData.EvaluationEvent(2L, "f", 3, "u", "v", user, Reason(ReasonType.RULE, "r"),
          "tag", SourceID.ANDROID, "1.0", mapOf("os" to "14")), EventType.EVALUATION),
      Event("m1", EventData.MetricsEvent(3L,
          MetricsEventData.LatencyMetricsEvent(ApiId.REGISTER_EVENTS, mapOf("tag" to "t"), 0.25),
          MetricsEventType.LATENCY, "1.0"), EventType.METRICS))
}

class EventJsonTest {
  private val moshi = Moshi.Builder().build()

  @Test
  fun registerEventsRequestRoundTripsWithTypeNumbers() {
    val adapter = moshi.adapter(RegisterEventsRequest::class.java)
    val request = RegisterEventsRequest(sampleEvents(), "1.0")
    val json = adapter.toJson(request)
    // The fragments are matched as raw text, so changing a type number or the field order breaks
    // this check, for example type no longer closing its object.
    for (type in listOf(""""type":1}""", """"type":3}""", """"type":5,""", """"type":4}""")) {
      assertTrue(json, json.contains(type))
    }
    assertEquals(request, adapter.fromJson(json))
  }

  @Test
  fun everyMetricsTypeDecodesToItsOwnClass() {
    val adapter = moshi.adapter(EventData.MetricsEvent::class.java)
    // zip pairs by position and stops at the shorter list, so metrics must follow MetricsEventType
    // order, and a value added to only one side goes untested.
    for ((type, data) in MetricsEventType.values().zip(metrics(mapOf("k" to "v"), null))) {
      val decoded = adapter.fromJson(adapter.toJson(EventData.MetricsEvent(9L, data, type)))!!
      // The class is compared first so that a kind decoded into the wrong subclass fails with a
      // clear message.
      assertEquals(data.javaClass, decoded.event.javaClass)
      assertEquals(data, decoded.event)
    }
  }

  @Test
  fun unknownTypeAndGoalBatchFailToDecode() {
    val adapter = moshi.adapter(Event::class.java)
    val json = adapter.toJson(sampleEvents()[0])
    assertThrows(JsonDataException::class.java) {
      adapter.fromJson(json.replace(""""type":1""", """"type":9"""))
    }
    assertThrows(JsonDataException::class.java) {
      // The same goal payload with type 2 must be rejected rather than decoded as a goal.
      adapter.fromJson(json.replace(""""type":1""", """"type":2"""))
    }
  }
}
