/*
 * Turns MetricsEventData.UnauthorizedErrorMetricsEvent into a JSON object keyed apiId, labels and
 * @type, and back, with @type carrying the protobufType property. Values go through three field
 * adapters fetched from Moshi once, at construction. fromJson tracks in a bit mask which keys that
 * have defaults appeared. It then builds the event either through the ordinary constructor or
 * through a reflective defaults constructor cached in constructorRef.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class MetricsEventData_UnauthorizedErrorMetricsEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetricsEventData.UnauthorizedErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter<ApiId>(ApiId::class.java, emptySet(),
      "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "protobufType")

  /**
   * Racing threads may each look the constructor up, but they store equivalent values, so the only
   * cost is a repeated lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<MetricsEventData.UnauthorizedErrorMetricsEvent>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.UnauthorizedErrorMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): MetricsEventData.UnauthorizedErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // All bits start set; reading labels clears bit 1 and reading @type clears bit 2, so any bit
    // left set asks the defaults constructor for that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId",
              "apiId", reader)
        }
        1 -> {
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          // $mask is inverted
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()

    // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both keys arrived; with only apiId and
    // labels, mask0 ends as 0xfffffffd and protobufType takes its default below.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MetricsEventData.UnauthorizedErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels!!,
        protobufType = protobufType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          MetricsEventData.UnauthorizedErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
          MutableMap::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
      // apiId has no default and is checked here too, so a missing apiId throws before any
      // instance is made.
      return localConstructorRef.newInstance(
          apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
          labels,
          protobufType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.UnauthorizedErrorMetricsEvent?):
      Unit {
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
