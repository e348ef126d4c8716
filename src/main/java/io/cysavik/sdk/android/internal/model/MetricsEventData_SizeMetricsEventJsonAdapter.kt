/*
 * Converts SizeMetricsEvent objects to and from JSON objects with the keys apiId, labels, sizeByte
 * and @type, handing each value to an adapter from the supplied Moshi instance. Reading works like
 * the other event adapters: a bitmask tracks the defaulted parameters labels and protobufType,
 * while apiId and sizeByte must be present or construction throws. Once a read has needed the
 * reflective default-arguments constructor, that constructor is cached and reused. Writing always
 * emits the four keys in the same order.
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
 * JSON adapter for serializing [MetricsEventData.SizeMetricsEvent] to/from JSON.
 */
class MetricsEventData_SizeMetricsEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetricsEventData.SizeMetricsEvent>() {
    private val options =
        JsonReader.Options.of(
            "apiId",
            "labels",
            "sizeByte",
            "@type",
        )

    private val apiIdAdapter = moshi.adapter<ApiId>(ApiId::class.java, emptySet(), "apiId")
    private val stringMapAdapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(),
        "labels"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sizeByte")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "protobufType")

    @Volatile
    private var constructorRef: Constructor<MetricsEventData.SizeMetricsEvent>? = null

    /**
     * The capacity of 55 matches the result: 21 characters of prefix, 33 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(").append("MetricsEventData.SizeMetricsEvent").append(')')
        }

    override fun fromJson(reader: JsonReader): MetricsEventData.SizeMetricsEvent {
        var apiId: ApiId? = null
        var labels: Map<String, String>? = null
        var sizeByte: Int? = null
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
                    // labels is parameter index 1, so its bit is 1; sizeByte occupies bit 2 but
                    // has no default, so that bit is never cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // A JSON null throws at once, while an absent key only throws later, when the
                // object is constructed.
                2 -> sizeByte = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sizeByte", "sizeByte", reader)
                3 -> {
                    protobufType = stringAdapter.fromJson(reader)
                    // Clears bit 3, because protobufType is the fourth constructor parameter.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                else -> {
                    // An unknown key is consumed together with its whole value, nested or not, so
                    // the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff5 has bits 1 and 3 cleared; a body without labels leaves 0xfffffff7 (only bit 3
        // cleared), so it goes through the reflective constructor and labels takes its default.
        if (mask0 == 0xfffffff5.toInt()) {
            // The cast only drops nullability, because matching the mask guarantees that the
            // labels branch ran and stored a non-null map.
            return MetricsEventData.SizeMetricsEvent(
                apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
                labels = labels as Map<String, String>,
                sizeByte = sizeByte ?: throw Util.missingProperty("sizeByte", "sizeByte", reader),
                protobufType = protobufType
            )
        }

        // Some defaulted parameters are missing, so the synthetic default-arguments constructor is used
        val localConstructor =
            this.constructorRef
                ?: MetricsEventData.SizeMetricsEvent::class.java.getDeclaredConstructor(
                    ApiId::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
            labels,
            sizeByte ?: throw Util.missingProperty("sizeByte", "sizeByte", reader),
            protobufType,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MetricsEventData.SizeMetricsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("apiId")
        apiIdAdapter.toJson(writer, value_.apiId)
        writer.name("labels")
        stringMapAdapter.toJson(writer, value_.labels)
        writer.name("sizeByte")
        intAdapter.toJson(writer, value_.sizeByte)
        writer.name("@type")
        stringAdapter.toJson(writer, value_.protobufType)
        writer.endObject()
    }
}
