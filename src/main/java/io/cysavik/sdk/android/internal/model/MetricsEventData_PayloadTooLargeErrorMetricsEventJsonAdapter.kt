/*
 * Reads and writes MetricsEventData.PayloadTooLargeErrorMetricsEvent as a JSON object whose keys
 * are "apiId", "labels" and "@type", with Moshi as the JSON library. Each property gets its own
 * delegate adapter from the supplied Moshi instance when this adapter is built, and both
 * directions pass values through those delegates. fromJson tracks the presence of labels and
 * "@type" in an int mask. If both were present, it calls the primary constructor. Otherwise it
 * calls a reflective constructor that receives the mask and fills in defaults, and the reflective
 * lookup is stored in constructorRef.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MetricsEventData_PayloadTooLargeErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.PayloadTooLargeErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter<ApiId>(ApiId::class.java,
      emptySet(), "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "protobufType")

  /**
   * This holds the mask-taking constructor once it has been found. Concurrent first lookups may
   * happen twice, and either result is kept.
   */
  @Volatile
  private var constructorRef:
      Constructor<MetricsEventData.PayloadTooLargeErrorMetricsEvent>? = null

  /**
   * The capacity of 71 is exact: a 21-character prefix, a 49-character class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.PayloadTooLargeErrorMetricsEvent")
      append(')') }

  override fun fromJson(reader: JsonReader): MetricsEventData.PayloadTooLargeErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // The mask starts at -1 (every bit set, meaning not supplied); a key's bit is cleared when
    // that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null apiId throws here; an absent apiId is reported after the object ends.
        0 -> apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
            reader)
        1 -> {
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          // With only apiId and labels in the input, the mask ends at 0xfffffffd, which differs
          // from 0xfffffff9, so the reflective path is taken.
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // JSON null is allowed here and still clears bit 2, so the property becomes null rather
          // than its default value.
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unrecognised keys are consumed whole; duplicates of a known key replace the earlier
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both defaulted properties were read, so the primary constructor can be used directly
    if (mask0 == 0xfffffff9.toInt()) {
      return MetricsEventData.PayloadTooLargeErrorMetricsEvent(
        apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels as Map<String, String>,
        protobufType
      )
    } else {
      // labels is passed even when it is null, because its set bit makes the constructor
      // substitute the default; the trailing null goes to the marker parameter.
      val localConstructor: Constructor<MetricsEventData.PayloadTooLargeErrorMetricsEvent> = this.constructorRef ?:
          MetricsEventData.PayloadTooLargeErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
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
                      value_: MetricsEventData.PayloadTooLargeErrorMetricsEvent?) {
    if (value_ == null) {
      // Callers needing null output must use nullSafe(), as the message says.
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
