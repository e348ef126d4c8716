/*
 * Converts User to and from JSON, with "id" required and "data" a map from string to string. When
 * "data" is absent it falls back to the constructor's empty-map default. A mask bit records
 * whether "data" appeared. If it did, the primary constructor runs; otherwise a cached reflective
 * defaults constructor fills in the default.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "data")

  /**
   * Found once by reflection and cached; it is volatile for visibility, and a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("User").append(')') }

  override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var data: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          // A "data" key that is present but null throws here instead of falling back to the
          // default; only a missing key uses the default.
          data = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data",
              "data", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"u","data":{}} clears bit 1 to 0xfffffffd and takes this path, while
    // {"id":"u"} leaves the mask at -1, so the constructor below sets data to emptyMap().
    if (mask0 == 0xfffffffd.toInt()) {
      return User(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        data = data as Map<String, String>
      )
    }
    val localConstructor: Constructor<User> = this.constructorRef ?:
        User::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), data,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("data")
    mapOfStringStringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
