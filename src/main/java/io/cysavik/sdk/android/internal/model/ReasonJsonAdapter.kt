/*
 * Converts Reason to and from JSON, with "type" as a ReasonType and "ruleId" as a string. ruleId
 * has a constructor default, so a mask bit records whether it appeared. That bit chooses between
 * the direct constructor and the defaults constructor. Unknown keys are skipped, and a JSON null
 * for either field throws.
 */
package io.cysavik.sdk.android.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReasonJsonAdapter(moshi: Moshi) : JsonAdapter<Reason>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "ruleId")

  private val reasonTypeAdapter: JsonAdapter<ReasonType> = moshi.adapter(ReasonType::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ruleId")

  @Volatile
  private var constructorRef: Constructor<Reason>? = null

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Reason").append(')') }

  override fun fromJson(reader: JsonReader): Reason {
    var type: ReasonType? = null
    var ruleId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // type has no default, so no mask bit tracks it; it is only null-checked after the loop.
        0 -> type = reasonTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> {
          ruleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleId", "ruleId",
              reader)
          // Clears bit 1, which is ruleId's constructor position.
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared: ruleId was read and is non-null, so the cast holds.
    if (mask0 == 0xfffffffd.toInt()) {
      return Reason(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        ruleId = ruleId as String
      )
    }
    // ruleId was absent: because bit 1 is still set, the synthetic constructor ignores the null
    // passed for it and uses ruleId's default instead.
    val localConstructor: Constructor<Reason> = this.constructorRef ?:
        Reason::class.java.getDeclaredConstructor(ReasonType::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(type ?: throw Util.missingProperty("type", "type", reader),
        ruleId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Reason?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    reasonTypeAdapter.toJson(writer, value_.type)
    writer.name("ruleId")
    stringAdapter.toJson(writer, value_.ruleId)
    writer.endObject()
  }
}
