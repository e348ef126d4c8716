/*
 * Serialises MetricsEventData.RedirectionRequestErrorMetricsEvent to JSON and parses it back,
 * mapping the properties to the keys "apiId", "labels" and "@type" through Moshi. Three delegate
 * adapters obtained from the Moshi instance at construction do the per-value work in both fromJson
 * and toJson. During parsing, an int mask notes whether labels and "@type" appeared. If both
 * appeared, the primary constructor is used directly. Otherwise a reflective constructor receives
 * the mask and applies the missing defaults, and the lookup for that constructor is cached in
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

internal class MetricsEventData_RedirectionRequestErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.RedirectionRequestErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter<ApiId>(ApiId::class.java,
      emptySet(), "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "protobufType")

  /**
   * This is looked up on the first parse that lacks a defaulted key and then reused. Threads
   * racing on first use may each perform the lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<MetricsEventData.RedirectionRequestErrorMetricsEvent>? = null

  /**
   * 74 is the exact string length: 21 for the prefix, 52 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.RedirectionRequestErrorMetricsEvent")
      append(')') }

  override fun fromJson(reader: JsonReader): MetricsEventData.RedirectionRequestErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // The mask starts with all bits set, each set bit meaning a parameter was absent; bits 1 and 2
    // belong to labels and protobufType.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for apiId throws immediately; a missing key throws only after the object
        // ends.
        0 -> apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
            reader)
        1 -> {
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          // Reading labels but not "@type" leaves the mask at 0xfffffffd, so protobufType is left
          // to its default.
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // A null result still counts as supplied, so an explicit null overrides the default.
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Keys outside the options list are skipped with their values; a repeated key keeps the
          // last value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were read, so the primary constructor can be used directly
    if (mask0 == 0xfffffff9.toInt()) {
      return MetricsEventData.RedirectionRequestErrorMetricsEvent(
        apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels as Map<String, String>,
        protobufType
      )
    } else {
      // labels may be null on this path, and the mask's set bit tells the constructor to apply its
      // default; the last null argument fills the marker slot.
      val localConstructor: Constructor<MetricsEventData.RedirectionRequestErrorMetricsEvent> = this.constructorRef ?:
          MetricsEventData.RedirectionRequestErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
          labels,
          protobufType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
                      value_: MetricsEventData.RedirectionRequestErrorMetricsEvent?) {
    if (value_ == null) {
      // Wrap the adapter with nullSafe() to write null; this method never emits null for the whole
      // object.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiId")
    apiIdAdapter.toJson(writer, value_.apiId)
    writer.name("labels")
    mapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("@type")
    // The "@type" key is always written, and a null protobufType is handed to the writer as a null
    // value.
    nullableStringAdapter.toJson(writer, value_.protobufType)
    writer.endObject()
  }
}
