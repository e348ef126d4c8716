/*
 * Pairs a ReasonType with a ruleId that can be omitted when constructing.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reason(
  val type: ReasonType,
  val ruleId: String = ""
)
