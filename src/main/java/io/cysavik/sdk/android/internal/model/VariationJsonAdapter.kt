/*
 * Converts a Variation to and from a JSON object keyed id, value, name and description. Reading
 * accepts the keys in any order, skips unknown ones and rejects a null or absent id or value. It
 * also marks in a bit mask which optional keys appeared, and that mask picks the constructor to
 * call. Writing always emits all four keys, including nulls.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VariationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Variation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "value",
      "name",
      "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Cached reflective lookup. Concurrent first calls may each look it up, but all store the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Variation>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Variation").append(')') }

  override fun fromJson(reader: JsonReader): Variation {
    var id: String? = null
    var value: String? = null
    var name: String? = null
    var description: String? = null
    // All bits start set. Clearing bit 2 or 3 records that name or description was read, even when
    // its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for id fails here, while a missing id fails only after the
          // object ends.
          id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          value = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
              "value", reader)
        }
        2 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          description = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
      }
    }
    reader.endObject()
    // When both optional keys are present, -1 and ~4 and ~8 gives -13, so every argument is known
    // and the plain constructor applies.
    return if (mask0 == -13) {
        Variation(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          value = value ?: throw Util.missingProperty("value__", "value", reader),
          name = name,
          description = description
        )}
    else {
        // Kotlin's default-argument constructor takes the four fields, the mask whose set bits
        // mark parameters to default, and a trailing marker.
        val localConstructor = constructorRef ?:
            Variation::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // For example, with only name absent the mask is -9, so bit 2 stays set and name gets its
        // default null.
        localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            value ?: throw Util.missingProperty("value__", "value", reader),
            name,
            description,
            mask0,
            null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Variation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    this.stringAdapter.toJson(writer, value_.value)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
