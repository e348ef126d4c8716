/*
 * Converts bad-request error metrics events between JSON and
 * MetricsEventData.BadRequestErrorMetricsEvent for Moshi. fromJson reads keys through delegate
 * adapters, requires apiId, and tracks in mask0 whether the defaulted labels and "@type" keys
 * appeared. It then calls the primary constructor when both did and a cached reflective defaults
 * constructor otherwise. toJson writes the three keys in the same order as the reader's options.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetricsEventData_BadRequestErrorMetricsEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<MetricsEventData.BadRequestErrorMetricsEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apiId", "labels", "@type")

    private val apiIdAdapter: JsonAdapter<ApiId> = moshi.adapter(ApiId::class.java, emptySet(),
        "apiId")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "labels")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "protobufType")

    @Volatile
    private var constructorRef:
        Constructor<MetricsEventData.BadRequestErrorMetricsEvent>? = null

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("MetricsEventData.BadRequestErrorMetricsEvent")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): MetricsEventData.BadRequestErrorMetricsEvent {
        var apiId: ApiId? = null
        var labels: Map<String, String>? = null
        var protobufType: String? = null
        // Bits 0x2 and 0x4 mark labels and protobufType; a bit still set after the loop means that
        // parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    apiId = apiIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiId",
                        "apiId", reader)
                }
                1 -> {
                    // labels has a default but may not be null, so an explicit null throws here,
                    // while an absent key only leaves bit 0x2 set.
                    labels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labels",
                        "labels", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    protobufType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present, so the primary constructor can be used.
        if (mask0 == 0xfffffff9.toInt()) {
            // mask0 is 0xfffffff9 only when both bits were cleared, so labels was read and is
            // non-null here and the cast holds; apiId still throws if its key was absent.
            return MetricsEventData.BadRequestErrorMetricsEvent(
                apiId = apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
                labels = labels as Map<String, String>,
                protobufType = protobufType
            )
        } else {
            // Example: input with apiId alone leaves mask0 at -1, so the constructor supplies
            // defaults for both labels and protobufType; with apiId and labels, mask0 is
            // 0xfffffffd and only protobufType is defaulted.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MetricsEventData.BadRequestErrorMetricsEvent> =
                this.constructorRef ?:
                MetricsEventData.BadRequestErrorMetricsEvent::class.java.getDeclaredConstructor(
                    ApiId::class.java, Map::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it }
            return localConstructor.newInstance(
                apiId ?: throw Util.missingProperty("apiId", "apiId", reader),
                labels, protobufType, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter,
        value_: MetricsEventData.BadRequestErrorMetricsEvent?) {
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
