/*
 * Groups a list of evaluations under an id, and both fields are required in JSON.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserEvaluations(
  val id: String,
  val evaluations: List<Evaluation>
)
