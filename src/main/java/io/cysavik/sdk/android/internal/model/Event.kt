/*
 * An id, which keys storage, and a type that decides how event is parsed.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
  val id: String,
  val event: EventData,
  val type: EventType
)
