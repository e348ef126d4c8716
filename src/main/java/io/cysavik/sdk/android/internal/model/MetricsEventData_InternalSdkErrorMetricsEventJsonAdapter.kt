/*
 * Serializes MetricsEventData.InternalSdkErrorMetricsEvent to and from JSON objects keyed apiId,
 * labels and @type, where @type carries protobufType. fromJson loops over the object's names,
 * decodes the matched values through per-field adapters, and clears a mask bit for each optional
 * field it meets. A complete object is built directly, while a partial one goes through the
 * defaults constructor cached in constructorRef. toJson always writes the three names in the same
 * order.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetricsEventData_InternalSdkErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.InternalSdkErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> =
      moshi.adapter<ApiId>(ApiId::class.java, emptySet(), "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "labels")

  /**
   * The name passed here is only used in error messages from the adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "protobufType")

  @Volatile
  private var constructorRef: Constructor<MetricsEventData.InternalSdkErrorMetricsEvent>? = null

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.InternalSdkErrorMetricsEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): MetricsEventData.InternalSdkErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // The mask is built in the same layout as the constructor's defaults argument, so it can be
    // passed unchanged to newInstance.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
              reader)
        }
        1 -> {
          // A present labels key clears bit 1 (-1 and -3 gives -3), and a null value throws before
          // that happens.
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          mask0 = mask0 and (-3)
        }
        2 -> {
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (-5)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Comparing against -7 checks that bits 1 and 2 are both clear; any missing optional key
    // leaves a bit set and routes to reflection.
    if (mask0 == -7) {
      return MetricsEventData.InternalSdkErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels as Map<String, String>,
        protobufType = protobufType,
      )
    } else {
      val localConstructor: Constructor<MetricsEventData.InternalSdkErrorMetricsEvent> =
          this.constructorRef ?:
          MetricsEventData.InternalSdkErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
          Map::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, which exists only to make this constructor's
      // signature distinct.
      return localConstructor.newInstance(
          apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
          labels,
          protobufType,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.InternalSdkErrorMetricsEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiId")
    apiIdAdapter.toJson(writer, value_.apiId)
    writer.name("labels")
    mapOfStringStringAdapter.toJson(writer, value_.labels)
    writer.name("@type")
    // protobufType is written through the nullable adapter, so a null value goes to the writer as
    // a JSON null for @type.
    nullableStringAdapter.toJson(writer, value_.protobufType)
    writer.endObject()
  }
}
