/*
 * Decodes hand-written JSON and round-trips model objects with a plain Moshi instance to pin down
 * three things for each response, event and metrics type: which fields it requires, which it fills
 * with defaults when they are absent, and which nulls it rejects. Each test builds an adapter for
 * one type and checks the decoded values with assertEquals. It then edits the JSON text with
 * string replace to drop a field or set it to null, and expects JsonDataException. The metrics
 * helper at the end builds one value per metrics kind and is shared with the event tests.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import io.cysavik.sdk.android.internal.model.response.ErrorResponse
import io.cysavik.sdk.android.internal.model.response.GetEvaluationsResponse
import io.cysavik.sdk.android.internal.model.response.RegisterEventsErrorResponse
import io.cysavik.sdk.android.internal.model.response.RegisterEventsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ModelJsonTest {
  private val moshi = Moshi.Builder().build()

  @Test
  fun getEvaluationsResponseRoundTripsAndNeedsItsId() {
    val adapter = moshi.adapter(GetEvaluationsResponse::class.java)
    val json = """{"evaluations":{"id":"ue","evaluations":[""" +
        """{"id":"e1","featureId":"f1","featureVersion":2,"userId":"u","variationId":"v1",""" +
        """"variationName":"on","variationValue":"true","reason":{"type":"RULE","ruleId":"r1"}},""" +
        """{"id":"e2","featureId":"f2","featureVersion":1,"userId":"u","variationId":"v2",""" +
        """"variationName":"off","variationValue":"0","reason":{"type":"DEFAULT"}}]},""" +
        """"userEvaluationsId":"ue-1"}"""
    val response = adapter.fromJson(json)!!
    assertEquals("ue-1", response.userEvaluationsId)
    assertEquals(listOf("f1", "f2"), response.evaluations.evaluations.map { it.featureId })
    assertEquals(Reason(ReasonType.RULE, "r1"), response.evaluations.evaluations[0].reason)
    // A reason with no ruleId decodes to an empty ruleId, so re-encoding writes "ruleId":"" and
    // the expected text is the input with that field added.
    assertEquals(Reason(ReasonType.DEFAULT, ""), response.evaluations.evaluations[1].reason)
    assertEquals(json.replace("""{"type":"DEFAULT"}""", """{"type":"DEFAULT","ruleId":""}"""),
        adapter.toJson(response))
    assertThrows(JsonDataException::class.java) {
      // Dropping userEvaluationsId, the last field, must fail, so it has no default.
      adapter.fromJson(json.replace(""","userEvaluationsId":"ue-1"""", ""))
    }
  }

  @Test
  fun registerEventsResponseDefaultsAndRequiredMessage() {
    val adapter = moshi.adapter(RegisterEventsResponse::class.java)
    val response = adapter.fromJson(
        """{"errors":{"a":{"retriable":true,"message":"busy"},"b":{"message":"bad"}}}""")!!
    // Entry b has no retriable field and decodes as false.
    assertEquals(mapOf("a" to RegisterEventsErrorResponse(true, "busy"),
        "b" to RegisterEventsErrorResponse(false, "bad")), response.errors)
    // A missing errors key gives an empty map, while an explicit null below is rejected.
    assertEquals(emptyMap<String, RegisterEventsErrorResponse>(), adapter.fromJson("{}")!!.errors)
    assertThrows(JsonDataException::class.java) {
      // message has no default, so an entry without it fails the whole response.
      adapter.fromJson("""{"errors":{"a":{"retriable":true}}}""")
    }
    assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"errors":null}""") }
  }

  @Test
  fun errorResponseNeedsItsError() {
    val adapter = moshi.adapter(ErrorResponse::class.java)
    assertEquals(ErrorResponse(ErrorResponse.ErrorDetail(400, "bad request")),
        adapter.fromJson("""{"error":{"code":400,"message":"bad request"}}"""))
    // The error object is required, so an empty object fails.
    assertThrows(JsonDataException::class.java) { adapter.fromJson("{}") }
  }

  @Test
  fun variationWithAndWithoutOptionalFields() {
    val adapter = moshi.adapter(Variation::class.java)
    assertEquals(Variation("v", "1", "one", "first"),
        adapter.fromJson("""{"id":"v","value":"1","name":"one","description":"first"}"""))
    // name and description may be absent, and then they equal the constructor defaults of
    // Variation("v", "1").
    assertEquals(Variation("v", "1"), adapter.fromJson("""{"id":"v","value":"1"}"""))
  }

  @Test
  fun eventDataRoundTripsAndTakesDefaults() {
    val user = User("u", mapOf("plan" to "free"))
    val goal = EventData.GoalEvent(1L, "g", "u", 2.5, user, "tag", SourceID.ANDROID, "1.0",
        mapOf("os" to "14"), "goal-type")
    val goalAdapter = moshi.adapter(EventData.GoalEvent::class.java)
    assertEquals(goal, goalAdapter.fromJson(goalAdapter.toJson(goal)))
    val evaluation = EventData.EvaluationEvent(1L, "f", 3, "u", "v", user,
        Reason(ReasonType.TARGET), "tag", SourceID.ANDROID)
    val adapter = moshi.adapter(EventData.EvaluationEvent::class.java)
    val json = adapter.toJson(evaluation)
    assertEquals(evaluation, adapter.fromJson(json))
    // Missing featureVersion and variationId decode as 0 and an empty string. Each replace removes
    // the field with its trailing comma, which assumes neither is the last field.
    assertEquals(evaluation.copy(featureVersion = 0, variationId = ""),
        adapter.fromJson(json.replace(""""featureVersion":3,""", "")
            .replace(""""variationId":"v",""", "")))
    assertThrows(JsonDataException::class.java) {
      // A non-null field given as null fails rather than taking a default.
      adapter.fromJson(json.replace(""""featureId":"f"""", """"featureId":null"""))
    }
    assertThrows(JsonDataException::class.java) {
      goalAdapter.fromJson(goalAdapter.toJson(goal).replace(""""tag":"tag"""", """"tag":null"""))
    }
  }

  @Test
  fun everyMetricsKindRoundTripsDefaultsLabelsAndNeedsApiId() {
    // In the first pass, labels are non-empty and a type string is set, so every field is written
    // and must read back equal.
    for (event in metrics(mapOf("k" to "v"), "metrics-type")) {
      val adapter = moshi.adapter(event.javaClass)
      assertEquals(event, adapter.fromJson(adapter.toJson(event)))
    }
    for (event in metrics(emptyMap(), null)) {
      val adapter = moshi.adapter(event.javaClass)
      val json = adapter.toJson(event)
      // Empty labels are stripped whether they sit mid-object or last, and the decoded value must
      // still equal the event, so labels default to empty.
      assertEquals(event, adapter.fromJson(json.replace(""""labels":{},""", "")
          .replace(""","labels":{}""", "")))
      // Only kinds that carry an apiId are checked, and the class name labels any failure. The
      // replace expects apiId to be followed by another field; if nothing is removed, the decode
      // succeeds and the assertion fails.
      if (json.contains("apiId")) {
        assertThrows(event.javaClass.simpleName, JsonDataException::class.java) {
          adapter.fromJson(json.replace(""""apiId":"GET_EVALUATIONS",""", ""))
        }
      }
    }
  }

  @Test
  fun eventTypeFromMapsEveryValueBack() {
    // from must invert value for every EventType, and 0 and 5 must throw NoSuchElementException.
    for (type in EventType.values()) assertEquals(type, EventType.from(type.value))
    assertThrows(NoSuchElementException::class.java) { EventType.from(0) }
    assertThrows(NoSuchElementException::class.java) { EventType.from(5) }
  }
}

/**
 * One event of each [MetricsEventData] kind, in the order of [MetricsEventType].
 */
internal fun metrics(labels: Map<String, String>, type: String?): List<MetricsEventData> {
  // Every apiId kind uses GET_EVALUATIONS, which the removal text in the metrics test depends on.
  val api = ApiId.GET_EVALUATIONS
  return listOf(
      MetricsEventData.GetEvaluationLatencyMetricsEvent(labels, 12L),
      MetricsEventData.GetEvaluationSizeMetricsEvent(labels, 34),
      MetricsEventData.TimeoutErrorCountMetricsEvent("t"),
      MetricsEventData.InternalErrorCountMetricsEvent("i"),
      MetricsEventData.LatencyMetricsEvent(api, labels, 0.5, type),
      MetricsEventData.SizeMetricsEvent(api, labels, 56, type),
      MetricsEventData.BadRequestErrorMetricsEvent(api, labels, type),
      MetricsEventData.ClientClosedRequestErrorMetricsEvent(api, labels, type),
      MetricsEventData.ForbiddenErrorMetricsEvent(api, labels, type),
      MetricsEventData.InternalSdkErrorMetricsEvent(api, labels, type),
      MetricsEventData.InternalServerErrorMetricsEvent(api, labels, type),
      MetricsEventData.NetworkErrorMetricsEvent(api, labels, type),
      MetricsEventData.NotFoundErrorMetricsEvent(api, labels, type),
      MetricsEventData.PayloadTooLargeErrorMetricsEvent(api, labels, type),
      MetricsEventData.RedirectionRequestErrorMetricsEvent(api, labels, type),
      MetricsEventData.ServiceUnavailableErrorMetricsEvent(api, labels, type),
      MetricsEventData.TimeoutErrorMetricsEvent(api, labels, type),
      MetricsEventData.UnauthorizedErrorMetricsEvent(api, labels, type),
      MetricsEventData.UnknownErrorMetricsEvent(api, labels, type))
}
