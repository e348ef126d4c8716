/*
 * Converts UserEvaluations to and from JSON, with "id" a string and "evaluations" a list read
 * through Moshi's Evaluation adapter. Neither field has a default, so there is no mask or defaults
 * constructor. Both keys must be present and non-null, or parsing throws.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserEvaluationsJsonAdapter(moshi: Moshi) : JsonAdapter<UserEvaluations>() {
  /**
   * selectName maps "id" to 0 and "evaluations" to 1; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "evaluations")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val listOfEvaluationAdapter: JsonAdapter<List<Evaluation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Evaluation::class.java),
      emptySet(), "evaluations")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UserEvaluations").append(')') }

  override fun fromJson(reader: JsonReader): UserEvaluations {
    var id: String? = null
    var evaluations: List<Evaluation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null throws here, while an empty array gives an empty list.
        1 -> evaluations = listOfEvaluationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("evaluations", "evaluations", reader)
      }
    }
    // Each case overwrites its variable, so a key that repeats keeps its last value.
    reader.endObject()
    return UserEvaluations(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        evaluations = evaluations ?: throw Util.missingProperty("evaluations", "evaluations",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserEvaluations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("evaluations")
    listOfEvaluationAdapter.toJson(writer, value_.evaluations)
    writer.endObject()
  }
}
