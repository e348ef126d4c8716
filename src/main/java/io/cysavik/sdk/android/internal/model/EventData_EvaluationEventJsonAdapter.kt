/*
 * Converts EventData.EvaluationEvent objects to and from JSON objects with Moshi, handing each
 * field to a type-specific adapter obtained once when the adapter is built. Reading matches each
 * key against a fixed name table and stores values in locals. A bit mask records which parameters
 * that have defaults were seen. If all of them were seen, the plain constructor runs; otherwise a
 * reflective constructor that takes the mask is looked up, cached and left to fill in the
 * defaults. Writing emits all twelve keys in one fixed order, with protobufType under "@type".
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EventData_EvaluationEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventData.EvaluationEvent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timestamp",
            "featureId",
            "featureVersion",
            "userId",
            "variationId",
            "user",
            "reason",
            "tag",
            "sourceId",
            "sdkVersion",
            "metadata",
            "@type",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    /**
     * Shared by featureId, userId, variationId and tag; fromJson turns a JSON null from it into an
     * unexpectedNull error for those four keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "featureId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "featureVersion")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    private val reasonAdapter: JsonAdapter<Reason> =
        moshi.adapter(Reason::class.java, emptySet(), "reason")

    private val sourceIDAdapter: JsonAdapter<SourceID> =
        moshi.adapter(SourceID::class.java, emptySet(), "sourceId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sdkVersion")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "metadata",
        )

    /**
     * Caches the reflective defaults constructor after the first lookup so later reads that lack a
     * defaulted key skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<EventData.EvaluationEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EventData.EvaluationEvent)"

    override fun fromJson(reader: JsonReader): EventData.EvaluationEvent {
        var timestamp: Long? = null
        var featureId: String? = null
        // Starts at 0 rather than null as a placeholder; when the key is absent, its mask bit
        // stays set and the defaults constructor ignores this value and applies the property's own
        // default.
        var featureVersion: Int? = 0
        var userId: String? = null
        var variationId: String? = null
        var user: User? = null
        var reason: Reason? = null
        var tag: String? = null
        var sourceId: SourceID? = null
        var sdkVersion: String? = null
        var metadata: Map<String, String>? = null
        var protobufType: String? = null
        // All bits start set, and each branch for a defaulted parameter clears its bit:
        // featureVersion 0x4, variationId 0x10, sdkVersion 0x200, metadata 0x400, "@type" 0x800; a
        // set bit means "use the default".
        var bitField0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options or -1 for any name not in the table; a repeated
            // key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their whole values, nested or not, are dropped rather than
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a non-null property fails here with unexpectedNull,
                // while a key that is missing altogether fails later with missingProperty.
                0 ->
                    timestamp =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader,
                        )

                1 ->
                    featureId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "featureId",
                            "featureId",
                            reader,
                        )

                2 -> {
                    featureVersion =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "featureVersion",
                            "featureVersion",
                            reader,
                        )
                    // Example: with only featureVersion present, bitField0 goes from -1
                    // (0xffffffff) to 0xfffffffb, so the other four defaulted bits stay set.
                    bitField0 = bitField0 and 0x00000004.inv()
                }

                3 ->
                    userId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userId",
                            "userId",
                            reader,
                        )

                4 -> {
                    variationId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "variationId",
                            "variationId",
                            reader,
                        )
                    bitField0 = bitField0 and 0x00000010.inv()
                }

                5 ->
                    user =
                        userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "user",
                            "user",
                            reader,
                        )

                6 ->
                    reason =
                        reasonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "reason",
                            "reason",
                            reader,
                        )

                7 ->
                    tag =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tag",
                            "tag",
                            reader,
                        )

                8 ->
                    sourceId =
                        sourceIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sourceId",
                            "sourceId",
                            reader,
                        )

                9 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // kept instead of being replaced by the default.
                    sdkVersion = nullableStringAdapter.fromJson(reader)
                    bitField0 = bitField0 and 0x00000200.inv()
                }

                10 -> {
                    metadata = nullableMapOfStringStringAdapter.fromJson(reader)
                    bitField0 = bitField0 and 0x00000400.inv()
                }

                11 -> {
                    protobufType = nullableStringAdapter.fromJson(reader)
                    bitField0 = bitField0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used
        if (bitField0 == 0xfffff1eb.toInt()) {
            // The casts on featureVersion and variationId hold here because their bits being
            // cleared means their branches ran and assigned non-null values.
            return EventData.EvaluationEvent(
                timestamp ?: throw Util.missingProperty(
                    "timestamp",
                    "timestamp",
                    reader,
                ),
                featureId ?: throw Util.missingProperty(
                    "featureId",
                    "featureId",
                    reader,
                ),
                featureVersion as Int,
                userId ?: throw Util.missingProperty(
                    "userId",
                    "userId",
                    reader,
                ),
                variationId as String,
                user ?: throw Util.missingProperty(
                    "user",
                    "user",
                    reader,
                ),
                reason ?: throw Util.missingProperty(
                    "reason",
                    "reason",
                    reader,
                ),
                tag ?: throw Util.missingProperty(
                    "tag",
                    "tag",
                    reader,
                ),
                sourceId ?: throw Util.missingProperty(
                    "sourceId",
                    "sourceId",
                    reader,
                ),
                sdkVersion,
                metadata,
                protobufType,
            )
        } else {
            // Reads the volatile field once so the null check and the later use see the same
            // reference.
            val localConstructorRef = this.constructorRef
            val constructorRef =
                if (localConstructorRef == null) {
                    // Looks up the parameter list used for defaults: the twelve properties in
                    // declaration order, then the Int mask, then the marker type, which is filled
                    // with null at the call.
                    EventData.EvaluationEvent::class.java
                        .getDeclaredConstructor(
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            User::class.java,
                            Reason::class.java,
                            String::class.java,
                            SourceID::class.java,
                            String::class.java,
                            Map::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also {
                            this.constructorRef = it
                        }
                } else {
                    localConstructorRef
                }
            // Example: if only sdkVersion and metadata are absent, bitField0 is 0xfffff1eb | 0x600
            // = 0xfffff7eb, so those two slots get their defaults while the null locals passed for
            // them are ignored; required properties still throw missingProperty when absent.
            return constructorRef.newInstance(
                timestamp ?: throw Util.missingProperty(
                    "timestamp",
                    "timestamp",
                    reader,
                ),
                featureId ?: throw Util.missingProperty(
                    "featureId",
                    "featureId",
                    reader,
                ),
                featureVersion,
                userId ?: throw Util.missingProperty(
                    "userId",
                    "userId",
                    reader,
                ),
                variationId,
                user ?: throw Util.missingProperty(
                    "user",
                    "user",
                    reader,
                ),
                reason ?: throw Util.missingProperty(
                    "reason",
                    "reason",
                    reader,
                ),
                tag ?: throw Util.missingProperty(
                    "tag",
                    "tag",
                    reader,
                ),
                sourceId ?: throw Util.missingProperty(
                    "sourceId",
                    "sourceId",
                    reader,
                ),
                sdkVersion,
                metadata,
                protobufType,
                bitField0,
                null,
            )
        }
    }

    /**
     * Writes without consulting any null-handling setting itself; a null value is rejected
     * outright, so callers that need null support must use nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: EventData.EvaluationEvent?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in declaration order regardless of the order they were read in;
        // nullable properties go through nullable adapters, so a null there is handed to the
        // writer as a JSON null.
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("featureId")
        stringAdapter.toJson(writer, value_.featureId)
        writer.name("featureVersion")
        intAdapter.toJson(writer, value_.featureVersion)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("variationId")
        stringAdapter.toJson(writer, value_.variationId)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("reason")
        reasonAdapter.toJson(writer, value_.reason)
        writer.name("tag")
        stringAdapter.toJson(writer, value_.tag)
        writer.name("sourceId")
        sourceIDAdapter.toJson(writer, value_.sourceId)
        writer.name("sdkVersion")
        nullableStringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("metadata")
        nullableMapOfStringStringAdapter.toJson(writer, value_.metadata)
        // Writing protobufType under "@type" mirrors index 11 in options, so a written event reads
        // back into the same property.
        writer.name("@type")
        nullableStringAdapter.toJson(writer, value_.protobufType)
        writer.endObject()
    }
}
