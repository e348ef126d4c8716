/*
 * Reads and writes MetricsEventData.UnknownErrorMetricsEvent as a JSON object with keys apiId,
 * labels and @type, mapping @type to protobufType. The three value adapters come from the Moshi
 * instance when this adapter is built and are reused for every call. While reading, fromJson marks
 * in mask0 which keys that have defaults it saw. Afterwards that mask decides between a direct
 * constructor call and a reflective call to the defaults constructor, looked up once and kept in
 * constructorRef.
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
internal class MetricsEventData_UnknownErrorMetricsEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetricsEventData.UnknownErrorMetricsEvent>() {
  /**
   * selectName reports a key by its position here, so reordering these names would change which
   * when branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter<ApiId>(ApiId::class.java, emptySet(),
      "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "protobufType")

  /**
   * Volatile so a constructor found on one thread is visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MetricsEventData.UnknownErrorMetricsEvent>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.UnknownErrorMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): MetricsEventData.UnknownErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // Bit 1 stands for labels and bit 2 for @type; a cleared bit means the key was read, a set bit
    // means use the default.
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
          // Unlike the other two keys, an explicit JSON null is allowed for @type.
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()

    // Matches only when bits 1 and 2 are both cleared; reading just apiId and @type, for instance,
    // leaves mask0 at 0xfffffffb, so labels is defaulted through reflection.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MetricsEventData.UnknownErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels!!,
        protobufType = protobufType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          MetricsEventData.UnknownErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
          MutableMap::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
      return localConstructorRef.newInstance(
          apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
          labels,
          protobufType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.UnknownErrorMetricsEvent?): Unit
      {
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
