/*
 * Converts EventData.MetricsEvent to and from JSON, where the shape of the nested "event" object
 * depends on the sibling "type" number. fromJson first looks ahead with peekType to learn the type
 * wherever it sits in the object. It then reads the fields in one pass and uses dataClass to
 * choose the MetricsEventData subclass for "event". A bit mask records which defaulted fields
 * appeared, and that mask chooses between the primary constructor and Kotlin's defaults
 * constructor. toJson writes the payload through its runtime class and writes the type as its Int.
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
 * The "event" object is read with the adapter of the [MetricsEventData] class that "type" names.
 */
class EventData_MetricsEventJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<EventData.MetricsEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "event", "type",
        "sdkVersion", "metadata", "@type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    /**
     * Only toJson uses this; fromJson reads type back through MetricsEventType.from inside
     * peekType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sdkVersion")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "metadata")

    /**
     * Found by reflection the first time it is needed, then cached; it is volatile so other
     * threads see it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EventData.MetricsEvent>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("EventData.MetricsEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): EventData.MetricsEvent {
        // Runs before beginObject, so a missing or unknown type fails before any field has been
        // consumed.
        val type = peekType(reader, MetricsEventType::from)
        var timestamp: Long? = null
        var event: MetricsEventData? = null
        var sdkVersion: String? = null
        var metadata: Map<String, String>? = null
        var protobufType: String? = null
        // Starts with all bits set; bits 3, 4 and 5 (0x8, 0x10, 0x20) match the constructor
        // positions of sdkVersion, metadata and protobufType and are cleared when those keys are
        // read.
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
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                }
                1 -> {
                    // Looks up the payload adapter on each call, from the type read earlier; for
                    // example, type 5 selects LatencyMetricsEvent.
                    event = moshi.adapter(dataClass(type)).fromJson(reader) ?: throw
                        Util.unexpectedNull("event", "event", reader)
                }
                2 -> {
                    // Already read by peekType.
                    reader.skipValue()
                }
                3 -> {
                    sdkVersion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    protobufType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc7 is -1 with bits 3 to 5 cleared, meaning all three defaulted keys were
        // present, so no default is needed and the primary constructor is called directly.
        if (mask0 == 0xffffffc7.toInt()) {
            return EventData.MetricsEvent(
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                event = event ?: throw Util.missingProperty("event", "event", reader),
                type = type,
                sdkVersion = sdkVersion,
                metadata = metadata,
                protobufType = protobufType
            )
        } else {
            // Otherwise the synthetic constructor receives the six values, the mask and a marker,
            // and any set bit makes it use that parameter's default. For example, sdkVersion and
            // metadata present gives mask 0xffffffe7, so protobufType falls back to null. Bits 0
            // to 2 stay set, but those parameters have no defaults.
            val localConstructor: Constructor<EventData.MetricsEvent> = this.constructorRef ?:
                EventData.MetricsEvent::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                MetricsEventData::class.java, MetricsEventType::class.java, String::class.java,
                Map::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // timestamp and event are checked on both paths, so leaving either one out throws
            // missingProperty.
            return localConstructor.newInstance(
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                event ?: throw Util.missingProperty("event", "event", reader), type, sdkVersion,
                metadata, protobufType, mask0, null
            )
        }
    }

    /**
     * The when is an exhaustive expression over MetricsEventType, so a new constant fails to
     * compile until a payload class is mapped here.
     */
    private fun dataClass(type: MetricsEventType): Class<out MetricsEventData> = when (type) {
        MetricsEventType.GET_EVALUATION_LATENCY ->
            MetricsEventData.GetEvaluationLatencyMetricsEvent::class.java
        MetricsEventType.GET_EVALUATION_SIZE -> MetricsEventData.GetEvaluationSizeMetricsEvent::class.java
        MetricsEventType.TIMEOUT_ERROR_COUNT -> MetricsEventData.TimeoutErrorCountMetricsEvent::class.java
        MetricsEventType.INTERNAL_ERROR_COUNT ->
            MetricsEventData.InternalErrorCountMetricsEvent::class.java
        MetricsEventType.LATENCY -> MetricsEventData.LatencyMetricsEvent::class.java
        MetricsEventType.SIZE -> MetricsEventData.SizeMetricsEvent::class.java
        MetricsEventType.BAD_REQUEST_ERROR -> MetricsEventData.BadRequestErrorMetricsEvent::class.java
        MetricsEventType.CLIENT_CLOSED_REQUEST_ERROR ->
            MetricsEventData.ClientClosedRequestErrorMetricsEvent::class.java
        MetricsEventType.FORBIDDEN_ERROR -> MetricsEventData.ForbiddenErrorMetricsEvent::class.java
        MetricsEventType.INTERNAL_SDK_ERROR -> MetricsEventData.InternalSdkErrorMetricsEvent::class.java
        MetricsEventType.INTERNAL_SERVER_ERROR ->
            MetricsEventData.InternalServerErrorMetricsEvent::class.java
        MetricsEventType.NETWORK_ERROR -> MetricsEventData.NetworkErrorMetricsEvent::class.java
        MetricsEventType.NOT_FOUND_ERROR -> MetricsEventData.NotFoundErrorMetricsEvent::class.java
        MetricsEventType.PAYLOAD_TOO_LARGE_ERROR ->
            MetricsEventData.PayloadTooLargeErrorMetricsEvent::class.java
        MetricsEventType.REDIRECTION_REQUEST_ERROR ->
            MetricsEventData.RedirectionRequestErrorMetricsEvent::class.java
        MetricsEventType.SERVICE_UNAVAILABLE_ERROR ->
            MetricsEventData.ServiceUnavailableErrorMetricsEvent::class.java
        MetricsEventType.TIMEOUT_ERROR -> MetricsEventData.TimeoutErrorMetricsEvent::class.java
        MetricsEventType.UNAUTHORIZED_ERROR -> MetricsEventData.UnauthorizedErrorMetricsEvent::class.java
        MetricsEventType.UNKNOWN_ERROR -> MetricsEventData.UnknownErrorMetricsEvent::class.java
    }

    override fun toJson(writer: JsonWriter, value_: EventData.MetricsEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("event")
        // Uses the payload's runtime class so that the subclass's own fields are written; the
        // "type" written next is what lets fromJson pick the same class again.
        moshi.adapter(value_.event.javaClass).toJson(writer, value_.event)
        writer.name("type")
        // Written as its Int value, the form that peekType and MetricsEventType.from expect when
        // reading.
        intAdapter.toJson(writer, value_.type.value)
        writer.name("sdkVersion")
        // When the value is null, the writer's serializeNulls setting decides whether the key
        // appears at all.
        nullableStringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.name("@type")
        nullableStringAdapter.toJson(writer, value_.protobufType)
        writer.endObject()
    }
}
