/*
 * Converts MetricsEventData.TimeoutErrorCountMetricsEvent to and from a JSON object holding only
 * the string "tag". The string is read and written through an adapter taken from Moshi.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MetricsEventData_TimeoutErrorCountMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.TimeoutErrorCountMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag")

  /**
   * 68 is the exact length of the returned text: 21 + 46 + 1 characters.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.TimeoutErrorCountMetricsEvent").append(')')
      }

  override
      fun fromJson(reader: JsonReader): MetricsEventData.TimeoutErrorCountMetricsEvent {
    var tag: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Other keys are skipped. A JSON null for "tag" throws here, and when "tag" repeats the
        // last value wins.
        0 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
      }
    }
    reader.endObject()
    // An absent "tag" throws, so no event is built without a tag.
    return MetricsEventData.TimeoutErrorCountMetricsEvent(
      tag ?: throw Util.missingProperty("tag", "tag", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter, value_: MetricsEventData.TimeoutErrorCountMetricsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output is a single object with only the "tag" key.
    writer.beginObject()
    writer.name("tag")
    stringAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
