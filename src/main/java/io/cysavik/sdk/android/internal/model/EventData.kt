/*
 * A closed set of three payloads: goal, evaluation and metrics events. The subclasses carry no tag
 * of their own, so the enclosing Event's type decides which one is parsed. Defaulted fields such
 * as sdkVersion, metadata and variationId may be left out of the JSON.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

sealed class EventData {
  @JsonClass(generateAdapter = true)
  data class GoalEvent(
    val timestamp: Long,
    val goalId: String,
    val userId: String,
    val value: Double,
    val user: User,
    val tag: String,
    val sourceId: SourceID,
    val sdkVersion: String? = null,
    val metadata: Map<String, String>? = null,
    val protobufType: String? = null
  ) : EventData()

  @JsonClass(generateAdapter = true)
  data class EvaluationEvent(
    val timestamp: Long,
    val featureId: String,
    val featureVersion: Int = 0,
    val userId: String,
    val variationId: String = "",
    val user: User,
    val reason: Reason,
    val tag: String,
    val sourceId: SourceID,
    val sdkVersion: String? = null,
    val metadata: Map<String, String>? = null,
    val protobufType: String? = null
  ) : EventData()

  @JsonClass(generateAdapter = true)
  data class MetricsEvent(
    val timestamp: Long,
    val event: MetricsEventData,
    val type: MetricsEventType,
    val sdkVersion: String? = null,
    val metadata: Map<String, String>? = null,
    val protobufType: String? = null
  ) : EventData()
}
