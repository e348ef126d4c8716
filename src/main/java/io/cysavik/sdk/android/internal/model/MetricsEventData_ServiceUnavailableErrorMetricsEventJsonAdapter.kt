/*
 * Converts ServiceUnavailableErrorMetricsEvent objects to and from JSON objects with the keys
 * apiId, labels and @type. Each value is handed to an adapter obtained from the supplied Moshi
 * instance. While reading, a bitmask records which defaulted constructor parameters were found.
 * When all of them were found, the ordinary constructor builds the object; otherwise a
 * default-arguments constructor is looked up by reflection and cached for later reads. Writing
 * emits the three keys in a fixed order.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for serializing [MetricsEventData.ServiceUnavailableErrorMetricsEvent] to/from JSON.
 */
class MetricsEventData_ServiceUnavailableErrorMetricsEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetricsEventData.ServiceUnavailableErrorMetricsEvent>() {
    /**
     * The order of the keys matters, because selectName returns 0, 1 or 2 by position here and
     * fromJson's branches map those to apiId, labels and protobufType; any other key yields -1.
     */
    private val options =
        JsonReader.Options.of(
            "apiId",
            "labels",
            "@type",
        )

    private val apiIdAdapter = moshi.adapter<ApiId>(ApiId::class.java, emptySet(), "apiId")
    private val stringMapAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "labels"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "protobufType")

    @Volatile
    private var constructorRef: Constructor<MetricsEventData.ServiceUnavailableErrorMetricsEvent>? = null

    /**
     * The capacity of 74 is the exact length of the result: 21 characters for the prefix, 52 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(74) {
            append("GeneratedJsonAdapter(").append("MetricsEventData.ServiceUnavailableErrorMetricsEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): MetricsEventData.ServiceUnavailableErrorMetricsEvent {
        var apiId: ApiId? = null
        var labels: Map<String, String>? = null
        var protobufType: String? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> apiId = apiIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apiId", "apiId", reader)
                1 -> {
                    labels = stringMapAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("labels", "labels", reader)
                    // Clears bit 1, which is the position of labels among the constructor
                    // parameters; apiId is bit 0.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    protobufType = stringAdapter.fromJson(reader)
                    // Clears bit 2 even when the JSON value is null, so an explicit null is passed
                    // on instead of the class's default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both labels and @type were read; a
        // body holding only apiId and labels leaves 0xfffffffd and falls through to the reflective
        // path.
        if (mask0 == 0xfffffff9.toInt()) {
            return MetricsEventData.ServiceUnavailableErrorMetricsEvent(
                apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
                labels = labels as Map<String, String>,
                protobufType = protobufType
            )
        }

        // Some defaulted parameters are missing, so the synthetic default-arguments constructor is used
        val localConstructor =
            this.constructorRef
                ?: MetricsEventData.ServiceUnavailableErrorMetricsEvent::class.java.getDeclaredConstructor(
                    ApiId::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
            labels,
            protobufType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricsEventData.ServiceUnavailableErrorMetricsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("apiId")
        apiIdAdapter.toJson(writer, value_.apiId)
        writer.name("labels")
        stringMapAdapter.toJson(writer, value_.labels)
        writer.name("@type")
        stringAdapter.toJson(writer, value_.protobufType)
        writer.endObject()
    }
}
