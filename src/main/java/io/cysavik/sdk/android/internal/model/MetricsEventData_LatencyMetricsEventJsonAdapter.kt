/*
 * Maps LatencyMetricsEvent to and from a JSON object with Moshi, reading keys by index into local
 * variables and tracking the optional ones in a bit mask. When every optional key was read, the
 * primary constructor is called; otherwise a reflective constructor, looked up once and cached,
 * receives the mask so Kotlin defaults fill the gaps. apiId and latencySecond have no defaults, so
 * fromJson throws if either is absent or null.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.cysavik.sdk.android.internal.model.MetricsEventData.LatencyMetricsEvent
import java.lang.reflect.Constructor

class MetricsEventData_LatencyMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<LatencyMetricsEvent>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("apiId", "labels", "latencySecond", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter(ApiId::class.java, emptySet(),
      "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latencySecond")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "protobufType")

  @Volatile
  private var constructorRef: Constructor<LatencyMetricsEvent>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.LatencyMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): LatencyMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var latencySecond: Double? = null
    var protobufType: String? = null
    // Bit 1 tracks labels and bit 3 tracks @type; index 2, latencySecond, gets no bit because it
    // is required.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
            reader)
        1 -> {
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        // A JSON null is rejected here, while a missing key is only detected after the loop by
        // missingProperty.
        2 -> latencySecond = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("latencySecond", "latencySecond", reader)
        3 -> {
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 is -1 with bits 1 and 3 cleared (2 + 8 = 0xa), true only when both labels and
    // @type arrived.
    if (mask0 == 0xfffffff5.toInt()) {
      return LatencyMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels as Map<String, String>,
        latencySecond = latencySecond ?: throw Util.missingProperty("latencySecond",
            "latencySecond", reader),
        protobufType = protobufType
      )
    }
    // The parameter types must match the synthetic constructor: the declared properties, then the
    // int mask and the marker, passed as null.
    val localConstructor: Constructor<LatencyMetricsEvent> = this.constructorRef ?:
        LatencyMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java, Map::class.java,
        Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // JSON without labels clears only bit 3, giving mask0 0xfffffff7, so only labels takes its
    // default.
    return localConstructor.newInstance(apiId ?: throw Util.missingProperty("apiId", "apiId",
        reader), labels, latencySecond ?: throw Util.missingProperty("latencySecond",
        "latencySecond", reader), protobufType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: LatencyMetricsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiId")
    apiIdAdapter.toJson(writer, value_.apiId)
    writer.name("labels")
    mapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("latencySecond")
    doubleAdapter.toJson(writer, value_.latencySecond)
    writer.name("@type")
    nullableStringAdapter.toJson(writer, value_.protobufType)
    writer.endObject()
  }
}
