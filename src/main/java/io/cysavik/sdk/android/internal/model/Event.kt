package io.cysavik.sdk.android.internal.model

data class Event(
  val id: String,
  val event: EventData,
  val type: EventType
)
