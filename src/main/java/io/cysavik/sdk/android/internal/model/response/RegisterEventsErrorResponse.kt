/*
 * Error for an event: a required message and a retriable flag that defaults to false when omitted.
 */
package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RegisterEventsErrorResponse(
    val retriable: Boolean = false,
    val message: String,
)
