/*
 * Converts MetricsEventData.GetEvaluationSizeMetricsEvent to and from a JSON object with the keys
 * "labels" and "size_byte". The string map and the int are handled by adapters taken from Moshi.
 * While reading, mask0 records whether "labels" was present. If it was, the event is built
 * directly; if not, a constructor found by reflection applies the class's default for labels.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetricsEventData_GetEvaluationSizeMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.GetEvaluationSizeMetricsEvent>() {
  /**
   * Index 0 is "labels", index 1 is "size_byte", and -1 means the name is unknown and gets
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("labels", "size_byte")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "size_byte")

  /**
   * Filled on the first object without "labels" and reused by later calls.
   */
  @Volatile
  private var constructorRef:
      Constructor<MetricsEventData.GetEvaluationSizeMetricsEvent>? = null

  /**
   * 68 is the exact length of the result: 21 + 46 + 1 characters.
   */
  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.GetEvaluationSizeMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): MetricsEventData.GetEvaluationSizeMetricsEvent {
    var labels: Map<String, String>? = null
    var size_byte: Int? = null
    // Starts at -1 with bit 0 set for labels. Reading "labels" clears that bit, giving 0xfffffffe;
    // without it the value stays -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // size_byte is required: a JSON null throws here, and a missing key throws when the event
        // is built. Repeated keys keep the last value.
        1 -> size_byte = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size_byte",
            "size_byte", reader)
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return MetricsEventData.GetEvaluationSizeMetricsEvent(
        labels as Map<String, String>,
        size_byte ?: throw Util.missingProperty("size_byte", "size_byte", reader)
      )
    } else {
      // "labels" was absent: go through the synthetic constructor so its default value applies
      val localConstructor: Constructor<MetricsEventData.GetEvaluationSizeMetricsEvent> =
          this.constructorRef ?:
          MetricsEventData.GetEvaluationSizeMetricsEvent::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // With mask0 still -1, bit 0 makes the constructor replace the null labels with its default.
      // The final null fills the marker parameter.
      return localConstructor.newInstance(
          labels,
          size_byte ?: throw Util.missingProperty("size_byte", "size_byte", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.GetEvaluationSizeMetricsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written on every call, in a fixed order.
    writer.beginObject()
    writer.name("labels")
    mapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("size_byte")
    intAdapter.toJson(writer, value_.size_byte)
    writer.endObject()
  }
}
