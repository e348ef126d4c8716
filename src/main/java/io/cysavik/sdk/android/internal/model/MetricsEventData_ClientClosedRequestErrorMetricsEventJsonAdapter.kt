/*
 * Converts MetricsEventData.ClientClosedRequestErrorMetricsEvent to and from a JSON object with
 * the keys apiId, labels and @type, where @type maps to protobufType. fromJson accepts the keys in
 * any order, hands each value to a field adapter from the Moshi instance, and marks in a bit mask
 * which optional fields were read. It then builds the event with the plain constructor, or with a
 * cached reflective constructor when a default must be filled in.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetricsEventData_ClientClosedRequestErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.ClientClosedRequestErrorMetricsEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

  private val apiIdAdapter: JsonAdapter<ApiId> =
      moshi.adapter<ApiId>(ApiId::class.java, emptySet(), "apiId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,
      String::class.java, String::class.java), emptySet(), "labels")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "protobufType")

  @Volatile
  private var constructorRef:
      Constructor<MetricsEventData.ClientClosedRequestErrorMetricsEvent>? = null

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("MetricsEventData.ClientClosedRequestErrorMetricsEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): MetricsEventData.ClientClosedRequestErrorMetricsEvent {
    var apiId: ApiId? = null
    var labels: Map<String, String>? = null
    var protobufType: String? = null
    // All bits start set; reading labels clears bit 1 and reading @type clears bit 2, while apiId
    // has no bit because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId", "apiId",
              reader)
        }
        1 -> {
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
    // -1 and -3 gives -3, and then -5 gives -7, so -7 means both optional keys were present and
    // the ordinary constructor can run; input with only apiId and labels leaves -3 and goes to the
    // else branch.
    if (mask0 == -7) {
      return MetricsEventData.ClientClosedRequestErrorMetricsEvent(
        apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
        labels = labels as Map<String, String>,
        protobufType = protobufType,
      )
    } else {
      // This constructor takes the mask plus a marker argument, and each set bit makes it use that
      // parameter's declared default.
      val localConstructor: Constructor<MetricsEventData.ClientClosedRequestErrorMetricsEvent> = this.constructorRef ?:
          MetricsEventData.ClientClosedRequestErrorMetricsEvent::class.java.getDeclaredConstructor(ApiId::class.java,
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

  override fun toJson(writer: JsonWriter, value_: MetricsEventData.ClientClosedRequestErrorMetricsEvent?) {
    // A null event is rejected instead of being written as JSON null.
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
