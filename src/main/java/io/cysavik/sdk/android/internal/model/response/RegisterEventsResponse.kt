/*
 * Wraps a map from string keys to event errors, which is empty when the JSON omits "errors".
 */
package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RegisterEventsResponse(val errors: Map<String, RegisterEventsErrorResponse> = emptyMap())
