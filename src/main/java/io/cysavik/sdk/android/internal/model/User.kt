/*
 * A user id with string attributes; data defaults to an empty map when left out.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
  val id: String,
  val data: Map<String, String> = emptyMap()
)
