/*
 * Converts goal events between JSON and EventData.GoalEvent objects for Moshi. Reading walks the
 * object's keys once and hands each known key to a typed delegate adapter built in the
 * constructor. It also records in the bit mask mask0 which of the three defaulted properties
 * appeared: sdkVersion, metadata and the "@type" value. After the object closes, the seven
 * required values are checked and the object is built through the primary constructor or, when a
 * default is needed, through a cached reflective constructor. Writing emits all ten keys in a
 * fixed order through the same delegates.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventData_GoalEventJsonAdapter(moshi: Moshi) : JsonAdapter<EventData.GoalEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "goalId", "userId",
        "value", "user", "tag", "sourceId", "sdkVersion", "metadata", "@type")

    /**
     * Delegate adapters are fetched once per instance; the trailing name argument names the field
     * in Moshi's lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "goalId")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "value")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val sourceIDAdapter: JsonAdapter<SourceID> = moshi.adapter(SourceID::class.java,
        emptySet(), "sourceId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sdkVersion")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "metadata")

    @Volatile
    private var constructorRef: Constructor<EventData.GoalEvent>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("EventData.GoalEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): EventData.GoalEvent {
        var timestamp: Long? = null
        var goalId: String? = null
        var userId: String? = null
        var value: Double? = null
        var user: User? = null
        var tag: String? = null
        var sourceId: SourceID? = null
        var sdkVersion: String? = null
        var metadata: Map<String, String>? = null
        var protobufType: String? = null
        // Starts with every bit set; bits 0x80, 0x100 and 0x200 sit at the positions of
        // sdkVersion, metadata and protobufType and are cleared when their key is read, so a bit
        // still set means that default must be used.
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
                    // An explicit JSON null for a required field throws here, while an absent key
                    // is reported later as a missing property.
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp", reader)
                }
                1 -> {
                    goalId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalId",
                        "goalId", reader)
                }
                2 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                }
                3 -> {
                    value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                        reader)
                }
                4 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
                        reader)
                }
                5 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag",
                        reader)
                }
                6 -> {
                    sourceId = sourceIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
                        "sourceId", reader)
                }
                7 -> {
                    sdkVersion = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default.
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    protobufType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // All properties with defaults were present, so the primary constructor can be used.
        if (mask0 == 0xfffffc7f.toInt()) {
            // Reached when mask0 equals 0xfffffc7f, that is -1 with bits 0x380 cleared, meaning
            // all three defaulted keys were read; each required value still throws a
            // missing-property error if its key never appeared.
            return EventData.GoalEvent(
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                goalId = goalId ?: throw Util.missingProperty("goalId", "goalId", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
                sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
                sdkVersion = sdkVersion,
                metadata = metadata,
                protobufType = protobufType
            )
        } else {
            // Some defaulted key was absent: the synthetic constructor takes the ten values plus
            // mask0 and a marker, and uses the default for each defaulted parameter whose bit is
            // still set. For example, with only metadata present mask0 is 0xfffffeff, so
            // sdkVersion and protobufType get their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<EventData.GoalEvent> = this.constructorRef ?:
                EventData.GoalEvent::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                String::class.java, String::class.java, Double::class.javaPrimitiveType,
                User::class.java, String::class.java, SourceID::class.java, String::class.java,
                Map::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent defaulted values go in as null and are replaced by their defaults; null fills
            // the marker slot.
            return localConstructor.newInstance(
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                goalId ?: throw Util.missingProperty("goalId", "goalId", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                tag ?: throw Util.missingProperty("tag", "tag", reader),
                sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader), sdkVersion,
                metadata, protobufType, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EventData.GoalEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("goalId")
        stringAdapter.toJson(writer, value_.goalId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("sourceId")
        sourceIDAdapter.toJson(writer, value_.sourceId)
        writer.name("sdkVersion")
        nullableStringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        writer.name("@type")
        nullableStringAdapter.toJson(writer, value_.protobufType)
        writer.endObject()
    }
}
