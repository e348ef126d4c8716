package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// NOTE: THIS FILE IS AUTO-GENERATED DO NOT EDIT
public class RegisterEventsErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterEventsErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("retriable", "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "retriable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<RegisterEventsErrorResponse>? = null

    public override fun fromJson(reader: JsonReader): RegisterEventsErrorResponse {
        var retriable: Boolean = false
        var message: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    retriable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retriable",
                        "retriable", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RegisterEventsErrorResponse(
                retriable = retriable,
                message = message ?: throw Util.missingProperty("message", "message", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RegisterEventsErrorResponse> = this.constructorRef ?:
                RegisterEventsErrorResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                retriable,
                message ?: throw Util.missingProperty("message", "message", reader),
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value_`: RegisterEventsErrorResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retriable")
        booleanAdapter.toJson(writer, `value_`.retriable)
        writer.name("message")
        stringAdapter.toJson(writer, `value_`.message)
        writer.endObject()
    }

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("RegisterEventsErrorResponse").append(')')
        }
}
