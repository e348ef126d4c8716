/*
 * Converts MetricsEventData.GetEvaluationLatencyMetricsEvent to and from a JSON object with the
 * keys "labels" and "duration". The string map and the long are handled by adapters obtained from
 * the Moshi instance at construction. fromJson accepts the keys in any order and records in mask0
 * whether "labels" appeared. That choice picks between the plain constructor and a constructor
 * found by reflection that applies the class's default for labels.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetricsEventData_GetEvaluationLatencyMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.GetEvaluationLatencyMetricsEvent>() {
  /**
   * selectName returns 0 for "labels", 1 for "duration" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("labels", "duration")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  @Volatile
  private var constructorRef:
      Constructor<MetricsEventData.GetEvaluationLatencyMetricsEvent>? = null

  /**
   * The capacity 71 equals the result's length: a 21-character prefix, a 49-character type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.GetEvaluationLatencyMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): MetricsEventData.GetEvaluationLatencyMetricsEvent {
    var labels: Map<String, String>? = null
    var duration: Long? = null
    // All bits start set, and bit 0 is cleared when "labels" is read, so the final value is
    // 0xfffffffe when labels was given and -1 when it was not.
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
        // duration has no mask bit, so it is required: a JSON null throws here and an absent key
        // throws below. A repeated key keeps its last value.
        1 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return MetricsEventData.GetEvaluationLatencyMetricsEvent(
        labels as Map<String, String>,
        duration ?: throw Util.missingProperty("duration", "duration", reader)
      )
    } else {
      // "labels" was absent: go through the synthetic constructor so its default value applies
      val localConstructor: Constructor<MetricsEventData.GetEvaluationLatencyMetricsEvent> =
          this.constructorRef ?:
          MetricsEventData.GetEvaluationLatencyMetricsEvent::class.java.getDeclaredConstructor(Map::class.java,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // mask0 is still -1, so bit 0 tells the constructor to use the default for labels, which is
      // passed as null. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          labels,
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MetricsEventData.GetEvaluationLatencyMetricsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, labels first.
    writer.beginObject()
    writer.name("labels")
    mapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
