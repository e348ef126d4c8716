/*
 * Converts ErrorResponse.ErrorDetail to and from a JSON object with an integer `code` and a string
 * `message`, using Int and String adapters from Moshi. Both keys are required. fromJson collects
 * them in any order, skips unrecognised keys, and builds the object only after the JSON object is
 * closed. toJson writes code, then message.
 */
package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponse_ErrorDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse.ErrorDetail>() {
    /**
     * Positions in options map to the when branches below: 0 is code and 1 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ErrorResponse.ErrorDetail" + ')'
    }

    override fun fromJson(reader: JsonReader): ErrorResponse.ErrorDetail {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null for either field throws immediately, and the reader is passed so the
                    // error can report the JSON path where it occurred.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, code is evaluated first, so the error names code; for example,
        // `{}` reports code as missing.
        return ErrorResponse.ErrorDetail(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse.ErrorDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
