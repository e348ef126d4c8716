/*
 * Reads and writes MetricsEventData.ForbiddenErrorMetricsEvent as a JSON object of apiId, labels
 * and @type, with @type stored in protobufType. Field values go through adapters that are resolved
 * once from Moshi when the adapter is built. While reading, a mask records which defaultable
 * fields appeared, and that mask decides between a direct constructor call and a reflective call
 * that applies defaults.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetricsEventData_ForbiddenErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.ForbiddenErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> =
      moshi.adapter<ApiId>(ApiId::class.java, emptySet(), "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "protobufType")

  @Volatile
  private var constructorRef: Constructor<MetricsEventData.ForbiddenErrorMetricsEvent>? = null

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.ForbiddenErrorMetricsEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): MetricsEventData.ForbiddenErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // Bit 1 stands for labels and bit 2 for protobufType; a set bit means the field was not seen
    // and its default should apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
              reader)
        }
        1 -> {
          // An explicit JSON null for labels fails here, while leaving the key out is allowed and
          // falls back to the default.
          labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
              "labels", reader)
          mask0 = mask0 and (-3)
        }
        2 -> {
          // No null check here, so "@type": null is accepted and still counts as present.
          protobufType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (-5)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed and ignored, so extra fields in the payload do not cause
          // errors.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when both labels and @type were read is the mask -7; for example, a payload with apiId
    // and @type but no labels yields -5 and takes the reflective path.
    if (mask0 == -7) {
      return MetricsEventData.ForbiddenErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels as Map<String, String>,
        protobufType = protobufType,
      )
    } else {
      // The reflective lookup is not synchronized, so two threads can both resolve the
      // constructor, but the one stored is equivalent either way.
      val localConstructor: Constructor<MetricsEventData.ForbiddenErrorMetricsEvent> =
          this.constructorRef ?:
          MetricsEventData.ForbiddenErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
          Map::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
          labels,
          protobufType,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.ForbiddenErrorMetricsEvent?) {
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
