/*
 * Converts ErrorResponse to and from a JSON object whose only recognised key is `error`, handing
 * the nested value to the ErrorDetail adapter obtained from Moshi. Reading ignores other keys and
 * fails unless `error` is present and non-null. Writing emits just that key.
 */
package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")
    private val errorDetailAdapter: JsonAdapter<ErrorResponse.ErrorDetail> =
        moshi.adapter(ErrorResponse.ErrorDetail::class.java, emptySet(), "error")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ErrorResponse" + ')'
    }

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var error: ErrorResponse.ErrorDetail? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null for error throws here, which is a separate failure from the
                    // missing-key check after the loop.
                    error = errorDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a body like `{"other":1}` is fully consumed before
        // missingProperty is thrown.
        return ErrorResponse(error ?: throw Util.missingProperty("error", "error", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorDetailAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
