/*
 * Identifies which API a metrics payload in MetricsEventData reports on.
 */
package io.cysavik.sdk.android.internal.model

enum class ApiId {
  GET_EVALUATIONS,
  REGISTER_EVENTS
}
