/*
 * Converts an Evaluation to and from a JSON object with eight named fields using Moshi. String,
 * Int and Reason values are handled by adapters taken from the supplied Moshi instance, and one
 * String adapter is shared by all seven string fields. Reading collects each recognised field into
 * a nullable local. It then builds the Evaluation, throwing if any field was explicitly null or
 * absent. Writing emits all eight keys in a fixed order.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EvaluationJsonAdapter(moshi: Moshi) : JsonAdapter<Evaluation>() {
  /**
   * The order of these names fixes the indices that selectName returns, and those indices are
   * matched by the when branches in fromJson, so reordering the names means reordering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "featureId", "featureVersion", "userId",
      "variationId", "variationName", "variationValue", "reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "featureVersion")

  private val reasonAdapter: JsonAdapter<Reason> = moshi.adapter(Reason::class.java, emptySet(),
      "reason")

  override fun fromJson(reader: JsonReader): Evaluation {
    // Each local starts as null, so a null left after the loop means the key never appeared in the
    // object.
    var id: String? = null
    var featureId: String? = null
    var featureVersion: Int? = null
    var userId: String? = null
    var variationId: String? = null
    var variationName: String? = null
    var variationValue: String? = null
    var reason: Reason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the position of the key in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        // A key present with a JSON null value fails here with unexpectedNull. If a key repeats,
        // the later value overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> featureId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("featureId", "featureId", reader)
        2 -> featureVersion = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("featureVersion", "featureVersion", reader)
        3 -> userId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userId", "userId", reader)
        4 -> variationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("variationId", "variationId", reader)
        5 -> variationName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("variationName", "variationName", reader)
        6 -> variationValue = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("variationValue", "variationValue", reader)
        7 -> reason = reasonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reason", "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // fields are ignored rather than causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. For example, an object with all keys except "reason" reaches this
    // point with reason null and throws missingProperty for "reason".
    return Evaluation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        featureId = featureId ?: throw Util.missingProperty("featureId", "featureId", reader),
        featureVersion = featureVersion ?: throw Util.missingProperty("featureVersion",
            "featureVersion", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        variationId = variationId ?: throw
            Util.missingProperty("variationId", "variationId", reader),
        variationName = variationName ?: throw
            Util.missingProperty("variationName", "variationName", reader),
        variationValue = variationValue ?: throw
            Util.missingProperty("variationValue", "variationValue", reader),
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Evaluation?) {
    // Null is rejected because this adapter only writes non-null values; callers needing null
    // output must wrap it with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as the names in options.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("featureId")
    stringAdapter.toJson(writer, value_.featureId)
    writer.name("featureVersion")
    intAdapter.toJson(writer, value_.featureVersion)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("variationId")
    stringAdapter.toJson(writer, value_.variationId)
    writer.name("variationName")
    stringAdapter.toJson(writer, value_.variationName)
    writer.name("variationValue")
    stringAdapter.toJson(writer, value_.variationValue)
    writer.name("reason")
    reasonAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }

  /**
   * Provides only a readable label for this adapter, for use in logs or error messages.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Evaluation").append(')')
  }
}
