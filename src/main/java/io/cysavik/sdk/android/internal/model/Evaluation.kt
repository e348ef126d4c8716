/*
 * One feature's evaluated variation for a user, with its reason; all fields are required in JSON.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Evaluation(
  val id: String,
  val featureId: String,
  val featureVersion: Int,
  val userId: String,
  val variationId: String,
  val variationName: String,
  val variationValue: String,
  val reason: Reason
)
