/*
 * A request body listing events to register; sdkVersion is empty unless it is set.
 */
package io.cysavik.sdk.android.internal.model.request

import com.squareup.moshi.JsonClass
import io.cysavik.sdk.android.internal.model.Event

@JsonClass(generateAdapter = true)
data class RegisterEventsRequest(
    val events: List<Event> = emptyList(),
    val sdkVersion: String = ""
)
