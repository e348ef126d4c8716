package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// NOTE: THIS FILE IS AUTO-GENERATED DO NOT EDIT
public class RegisterEventsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterEventsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val mapOfStringRegisterEventsErrorResponseAdapter:
            JsonAdapter<Map<String, RegisterEventsErrorResponse>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            RegisterEventsErrorResponse::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<RegisterEventsResponse>? = null

    public override fun fromJson(reader: JsonReader): RegisterEventsResponse {
        var errors: Map<String, RegisterEventsErrorResponse>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = mapOfStringRegisterEventsErrorResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("errors", "errors", reader)
                    mask0 = mask0 and 1.inv()
                }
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
            @Suppress("UNCHECKED_CAST")
            return RegisterEventsResponse(
                errors = errors as Map<String, RegisterEventsErrorResponse>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RegisterEventsResponse> = this.constructorRef ?:
                RegisterEventsResponse::class.java.getDeclaredConstructor(Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                errors,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, `value_`: RegisterEventsResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        mapOfStringRegisterEventsErrorResponseAdapter.toJson(writer, `value_`.errors)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RegisterEventsResponse").append(')')
        }
}
