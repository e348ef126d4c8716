/*
 * Reads and writes RegisterEventsRequest as a JSON object with an `events` array and an
 * `sdkVersion` string, handing each value to an adapter obtained once from Moshi at construction.
 * Reading matches keys by their index in options and skips unknown keys. It then picks the
 * constructor call according to which fields appeared, so any absent field takes the data class
 * default.
 */
package io.cysavik.sdk.android.internal.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.cysavik.sdk.android.internal.model.Event

class RegisterEventsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterEventsRequest>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is events and 1 is sdkVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "sdkVersion")

    private val listOfEventAdapter: JsonAdapter<List<Event>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "events")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sdkVersion")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "RegisterEventsRequest" + ')'
    }

    override fun fromJson(reader: JsonReader): RegisterEventsRequest {
        var events: List<Event>? = null
        var sdkVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for events throws rather than falling back to the
                    // default; only a missing key uses the default.
                    events = listOfEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("events", "events", reader)
                }
                1 -> {
                    sdkVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sdkVersion", "sdkVersion", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing properties fall back to the constructor defaults
        return if (events != null && sdkVersion != null) {
            RegisterEventsRequest(events, sdkVersion)
        } else if (events != null) {
            RegisterEventsRequest(events = events)
        } else if (sdkVersion != null) {
            RegisterEventsRequest(sdkVersion = sdkVersion)
        } else {
            // Neither key present, for example `{}`, yields an instance built entirely from
            // constructor defaults.
            RegisterEventsRequest()
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisterEventsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, events first, even when their values equal the constructor
        // defaults.
        writer.beginObject()
        writer.name("events")
        listOfEventAdapter.toJson(writer, value_.events)
        writer.name("sdkVersion")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.endObject()
    }
}
