/*
 * Kinds of evaluation reason, which Moshi's built-in enum adapter maps by constant name.
 */
package io.cysavik.sdk.android.internal.model

enum class ReasonType {
  TARGET,
  RULE,
  DEFAULT,
  CLIENT,
  OFF_VARIATION,
  PREREQUISITE
}
