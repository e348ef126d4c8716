/*
 * Numbers the event kinds; from returns the kind for a number and throws NoSuchElementException
 * when none matches.
 */
package io.cysavik.sdk.android.internal.model

enum class EventType(val value: Int) {
  GOAL(1),
  GOAL_BATCH(2),
  EVALUATION(3),
  METRICS(4);

  companion object {
    fun from(value: Int) = values().first { it.value == value }
  }
}
