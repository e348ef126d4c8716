/*
 * Numbers each kind of metrics payload; the Int, not the constant name, is what gets written and
 * parsed.
 */
package io.cysavik.sdk.android.internal.model

enum class MetricsEventType(val value: Int) {
  GET_EVALUATION_LATENCY(1),
  GET_EVALUATION_SIZE(2),
  TIMEOUT_ERROR_COUNT(3),
  INTERNAL_ERROR_COUNT(4),
  LATENCY(5),
  SIZE(6),
  BAD_REQUEST_ERROR(7),
  CLIENT_CLOSED_REQUEST_ERROR(8),
  FORBIDDEN_ERROR(9),
  INTERNAL_SDK_ERROR(10),
  INTERNAL_SERVER_ERROR(11),
  NETWORK_ERROR(12),
  NOT_FOUND_ERROR(13),
  PAYLOAD_TOO_LARGE_ERROR(14),
  REDIRECTION_REQUEST_ERROR(15),
  SERVICE_UNAVAILABLE_ERROR(16),
  TIMEOUT_ERROR(17),
  UNAUTHORIZED_ERROR(18),
  UNKNOWN_ERROR(19);

  companion object {
    /**
     * Throws NoSuchElementException when no constant has this value.
     */
    fun from(value: Int) = values().first { it.value == value }
  }
}
