/*
 * Maps InternalServerErrorMetricsEvent to and from a JSON object with Moshi, handing each field to
 * an adapter built from the supplied Moshi instance. fromJson records in a bit mask which optional
 * keys were present, then builds the value with the primary constructor or with a cached
 * reflective constructor that fills in the missing ones. toJson writes the same keys in a fixed
 * order, with protobufType under "@type".
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.cysavik.sdk.android.internal.model.MetricsEventData.InternalServerErrorMetricsEvent
import java.lang.reflect.Constructor

class MetricsEventData_InternalServerErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<InternalServerErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter(ApiId::class.java, emptySet(),
      "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "protobufType")

  @Volatile
  private var constructorRef: Constructor<InternalServerErrorMetricsEvent>? = null

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.InternalServerErrorMetricsEvent").append(')')
      }

  override fun fromJson(reader: JsonReader): InternalServerErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // Starts with every bit set; reading labels clears bit 1 and reading @type clears bit 2. apiId
    // has no bit because it has no default and must be present.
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
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so this branch runs only when both labels and
    // @type were read, and the non-null check above backs the labels cast.
    if (mask0 == 0xfffffff9.toInt()) {
      return InternalServerErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels as Map<String, String>,
        protobufType = protobufType
      )
    }
    // A bit still set in mask0 tells the synthetic constructor to use the declared default for
    // that parameter; JSON without @type leaves mask0 at 0xfffffffd, so only protobufType is
    // defaulted.
    val localConstructor: Constructor<InternalServerErrorMetricsEvent> = this.constructorRef ?:
        InternalServerErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
        Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(apiId ?: throw Util.missingProperty("apiId", "apiId",
        reader), labels, protobufType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: InternalServerErrorMetricsEvent?) {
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
