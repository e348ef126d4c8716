/*
 * Converts Event to and from JSON, where the class of the nested "event" object depends on the
 * sibling "type". peekType is shared with the metrics adapter. It finds "type" on a lookahead copy
 * of the reader, so fromJson can choose the EventData subclass before reaching "event", whatever
 * order the keys come in. toJson writes the payload through its runtime class and writes the type
 * as its Int.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * With a single name, selectName returns 0 only for "type".
 */
private val typeOptions: JsonReader.Options = JsonReader.Options.of("type")

/**
 * Decodes the Int under "type" in the object ahead with [from], without moving the reader, so that
 * the object's other keys may come before it.
 */
internal fun <T> peekType(reader: JsonReader, from: (Int) -> T): T {
  val peek = reader.peekJson()
  peek.beginObject()
  while (peek.hasNext()) {
    if (peek.selectName(typeOptions) == 0) {
      // nextInt fails if the value is not an integer, for example a fractional number or a string
      // that is not a number.
      val value = peek.nextInt()
      return try {
        from(value)
      } catch (e: NoSuchElementException) {
        throw JsonDataException("Unknown type $value at ${reader.path}", e)
      }
    }
    peek.skipName()
    peek.skipValue()
  }
  // Reached when the object has no "type" key at all; the real reader has not moved.
  throw Util.missingProperty("type", "type", reader)
}

/**
 * The "event" object is read with the adapter of the [EventData] class that "type" names.
 */
class EventJsonAdapter(private val moshi: Moshi) : JsonAdapter<Event>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "event", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "type")

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')') }

  override fun fromJson(reader: JsonReader): Event {
    val type = peekType(reader, EventType::from)
    var id: String? = null
    var event: EventData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // dataClass throws for GOAL_BATCH, which has no payload class, but only when "event" is
        // present; without it, the missingProperty for event below fires instead.
        1 -> event = moshi.adapter(dataClass(type, reader)).fromJson(reader) ?: throw
            Util.unexpectedNull("event", "event", reader)
        // Already read by peekType.
        2 -> reader.skipValue()
      }
    }
    reader.endObject()
    return Event(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        event = event ?: throw Util.missingProperty("event", "event", reader),
        type = type
    )
  }

  private fun dataClass(type: EventType, reader: JsonReader): Class<out EventData> = when (type) {
    EventType.GOAL -> EventData.GoalEvent::class.java
    EventType.EVALUATION -> EventData.EvaluationEvent::class.java
    EventType.METRICS -> EventData.MetricsEvent::class.java
    EventType.GOAL_BATCH -> throw JsonDataException("No event data for $type at ${reader.path}")
  }

  override fun toJson(writer: JsonWriter, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("event")
    moshi.adapter(value_.event.javaClass).toJson(writer, value_.event)
    writer.name("type")
    intAdapter.toJson(writer, value_.type.value)
    writer.endObject()
  }
}
