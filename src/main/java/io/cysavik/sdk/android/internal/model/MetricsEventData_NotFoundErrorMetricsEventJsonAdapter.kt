/*
 * Converts MetricsEventData.NotFoundErrorMetricsEvent to and from a JSON object with the keys
 * "apiId", "labels" and "@type" using Moshi. When the adapter is built, it takes one delegate
 * adapter per property from the given Moshi instance, and fromJson and toJson route every value
 * through those delegates. While reading, fromJson records in a bit mask which of the two
 * defaulted properties appeared. When either one is missing, fromJson builds the object through a
 * reflectively found constructor that takes this mask, and it caches that constructor in
 * constructorRef for later calls.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MetricsEventData_NotFoundErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.NotFoundErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter<ApiId>(ApiId::class.java,
      emptySet(), "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "protobufType")

  /**
   * This is filled lazily the first time an object lacks a defaulted key. Two threads racing on
   * first use may each look the constructor up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<MetricsEventData.NotFoundErrorMetricsEvent>? = null

  /**
   * The capacity of 64 is the exact length: 21 characters for the prefix, 42 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.NotFoundErrorMetricsEvent")
      append(')') }

  override fun fromJson(reader: JsonReader): MetricsEventData.NotFoundErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // A set bit means that parameter was not supplied; all bits start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent apiId is only caught after the loop.
        0 -> apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
            reader)
        1 -> {
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          // Clearing bit 1 marks labels as supplied; reading only apiId and labels leaves
          // 0xfffffffd, so bit 2 keeps protobufType on its default.
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // A null is accepted and still clears the bit, so "@type": null yields a null
          // protobufType rather than the default.
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown keys are skipped; a repeated known key overwrites the earlier value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were read, so the primary constructor can be used directly
    if (mask0 == 0xfffffff9.toInt()) {
      return MetricsEventData.NotFoundErrorMetricsEvent(
        apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels as Map<String, String>,
        protobufType
      )
    } else {
      // Here labels may still be null, and its set mask bit tells the constructor to use the
      // default instead; the final null argument fills the marker parameter.
      val localConstructor: Constructor<MetricsEventData.NotFoundErrorMetricsEvent> = this.constructorRef ?:
          MetricsEventData.NotFoundErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
          labels,
          protobufType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.NotFoundErrorMetricsEvent?) {
    if (value_ == null) {
      // A null value is rejected here instead of being written as JSON null.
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
