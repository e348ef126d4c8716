/*
 * Maps NetworkErrorMetricsEvent to and from a JSON object with Moshi, with the same three keys as
 * the other event adapters. fromJson skips unknown keys, clears a mask bit for each optional key
 * it reads, and then picks between the primary constructor and a cached defaulting constructor.
 * toJson emits apiId, labels and @type in that order.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.cysavik.sdk.android.internal.model.MetricsEventData.NetworkErrorMetricsEvent
import java.lang.reflect.Constructor

class MetricsEventData_NetworkErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<NetworkErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter(ApiId::class.java, emptySet(),
      "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "protobufType")

  @Volatile
  private var constructorRef: Constructor<NetworkErrorMetricsEvent>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.NetworkErrorMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): NetworkErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // Bit 1 is labels and bit 2 is @type; if a key repeats, the last value wins and clearing the
    // bit again changes nothing.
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
        2 -> {
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffff9 only when bits 1 and 2 are both cleared, meaning every defaulted
    // property was supplied.
    if (mask0 == 0xfffffff9.toInt()) {
      return NetworkErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels as Map<String, String>,
        protobufType = protobufType
      )
    }
    // If @type is missing, mask0 stays 0xfffffffd and protobufType gets its declared default.
    val localConstructor: Constructor<NetworkErrorMetricsEvent> = this.constructorRef ?:
        NetworkErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
        Map::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(apiId ?: throw Util.missingProperty("apiId", "apiId",
        reader), labels, protobufType, mask0, null)
  }

  /**
   * Throws on a null value instead of writing JSON null, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: NetworkErrorMetricsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiId")
    apiIdAdapter.toJson(writer, value_.apiId)
    writer.name("labels")
    mapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("@type")
    nullableStringAdapter.toJson(writer, value_.protobufType)
    writer.endObject()
  }
}
