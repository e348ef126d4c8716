package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.cysavik.sdk.android.internal.model.UserEvaluations

// NOTE: THIS FILE IS AUTO-GENERATED DO NOT EDIT
public class GetEvaluationsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetEvaluationsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("evaluations", "userEvaluationsId")

    private val userEvaluationsAdapter: JsonAdapter<UserEvaluations> =
        moshi.adapter(UserEvaluations::class.java, emptySet(), "evaluations")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userEvaluationsId")

    public override fun fromJson(reader: JsonReader): GetEvaluationsResponse {
        var evaluations: UserEvaluations? = null
        var userEvaluationsId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> evaluations = userEvaluationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evaluations",
                    "evaluations", reader)
                1 -> userEvaluationsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userEvaluationsId",
                    "userEvaluationsId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetEvaluationsResponse(
            evaluations = evaluations ?: throw Util.missingProperty("evaluations", "evaluations", reader),
            userEvaluationsId = userEvaluationsId ?: throw Util.missingProperty("userEvaluationsId",
                "userEvaluationsId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: GetEvaluationsResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("evaluations")
        userEvaluationsAdapter.toJson(writer, `value_`.evaluations)
        writer.name("userEvaluationsId")
        stringAdapter.toJson(writer, `value_`.userEvaluationsId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetEvaluationsResponse").append(')')
        }
}
