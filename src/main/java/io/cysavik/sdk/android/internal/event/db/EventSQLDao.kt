/*
 * Declares a closeable store of Event records that can insert one or many events, read every
 * stored event, and delete events by a list of ids.
 */
package io.cysavik.sdk.android.internal.event.db

import io.cysavik.sdk.android.internal.Closeable
import io.cysavik.sdk.android.internal.model.Event

internal interface EventSQLDao : Closeable {
  fun addEvent(event: Event)
  fun addEvents(events: List<Event>)

  fun getEvents(): List<Event>

  fun delete(ids: List<String>)
}
