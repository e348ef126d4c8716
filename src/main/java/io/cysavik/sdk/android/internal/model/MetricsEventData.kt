/*
 * A closed set of payloads that a metrics event can carry, with one class per MetricsEventType
 * constant. The classes carry no tag, so EventData_MetricsEventJsonAdapter pairs them with the
 * outer type number. The two count classes hold only a tag. Every other class names an ApiId with
 * labels, and the latency and size classes add a measurement. labels defaults to an empty map and
 * protobufType to null, so the JSON may leave them out.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

sealed class MetricsEventData {
  /**
   * duration has no default, so JSON without it fails to parse; labels may be left out.
   */
  @JsonClass(generateAdapter = true)
  data class GetEvaluationLatencyMetricsEvent(
    val labels: Map<String, String> = emptyMap(),
    val duration: Long
  ) : MetricsEventData()

  /**
   * size_byte keeps its underscore, and that is also its JSON key, unlike sizeByte in
   * SizeMetricsEvent.
   */
  @JsonClass(generateAdapter = true)
  data class GetEvaluationSizeMetricsEvent(
    val labels: Map<String, String> = emptyMap(),
    val size_byte: Int
  ) : MetricsEventData()

  /**
   * tag has no default, so it must be present; the same holds for InternalErrorCountMetricsEvent
   * below.
   */
  @JsonClass(generateAdapter = true)
  data class TimeoutErrorCountMetricsEvent(
    val tag: String
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class InternalErrorCountMetricsEvent(
    val tag: String
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class LatencyMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val latencySecond: Double,
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class SizeMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val sizeByte: Int,
    val protobufType: String? = null
  ) : MetricsEventData()

  /**
   * The error classes from here down share one field shape and differ only by class, so in JSON
   * only the outer type number tells them apart.
   */
  @JsonClass(generateAdapter = true)
  data class BadRequestErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class ClientClosedRequestErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class ForbiddenErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class InternalSdkErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class InternalServerErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class NetworkErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class NotFoundErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class PayloadTooLargeErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class RedirectionRequestErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class ServiceUnavailableErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class TimeoutErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class UnauthorizedErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()

  @JsonClass(generateAdapter = true)
  data class UnknownErrorMetricsEvent(
    val apiId: ApiId,
    val labels: Map<String, String> = emptyMap(),
    val protobufType: String? = null
  ) : MetricsEventData()
}
