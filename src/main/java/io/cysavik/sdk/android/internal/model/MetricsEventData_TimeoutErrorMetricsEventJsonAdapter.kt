/*
 * Converts TimeoutErrorMetricsEvent objects to and from JSON objects with the keys apiId, labels
 * and @type, delegating each value to an adapter from the supplied Moshi instance. Reading clears
 * a bit in a mask for each defaulted parameter found. A full mask uses the ordinary constructor;
 * otherwise a reflective default-arguments constructor is used and cached after its first lookup.
 * apiId is required on both paths.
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
 * JSON adapter for serializing [MetricsEventData.TimeoutErrorMetricsEvent] to/from JSON.
 */
class MetricsEventData_TimeoutErrorMetricsEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetricsEventData.TimeoutErrorMetricsEvent>() {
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
    private var constructorRef: Constructor<MetricsEventData.TimeoutErrorMetricsEvent>? = null

    /**
     * The capacity of 63 is exact: a 21-character prefix, the 41-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(63) {
            append("GeneratedJsonAdapter(").append("MetricsEventData.TimeoutErrorMetricsEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): MetricsEventData.TimeoutErrorMetricsEvent {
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
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    protobufType = stringAdapter.fromJson(reader)
                    // Bit 2 is the index of protobufType among the constructor parameters.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Equal only when both bit 1 (labels) and bit 2 (@type) were cleared; with either key
        // absent, the mask keeps that bit set.
        if (mask0 == 0xfffffff9.toInt()) {
            return MetricsEventData.TimeoutErrorMetricsEvent(
                apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
                labels = labels as Map<String, String>,
                protobufType = protobufType
            )
        }

        // Some defaulted parameters are missing, so the synthetic default-arguments constructor is used
        val localConstructor =
            this.constructorRef
                ?: MetricsEventData.TimeoutErrorMetricsEvent::class.java.getDeclaredConstructor(
                    ApiId::class.java,
                    Map::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, followed by the mask and a null marker.
        // Where a mask bit is still set, the default-arguments constructor ignores the passed
        // value, which is null here, and uses the class's default instead.
        return localConstructor.newInstance(
            apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
            labels,
            protobufType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricsEventData.TimeoutErrorMetricsEvent?) {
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
