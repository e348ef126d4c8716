/*
 * Holds the evaluations response: a UserEvaluations value and a userEvaluationsId string, both
 * required.
 */
package io.cysavik.sdk.android.internal.model.response

import com.squareup.moshi.JsonClass
import io.cysavik.sdk.android.internal.model.UserEvaluations

@JsonClass(generateAdapter = true)
data class GetEvaluationsResponse(
    val evaluations: UserEvaluations,
    val userEvaluationsId: String
)
