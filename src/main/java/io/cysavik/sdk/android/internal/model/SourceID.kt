/*
 * The source carried by goal and evaluation events; ANDROID is its only constant.
 */
package io.cysavik.sdk.android.internal.model

enum class SourceID {
  ANDROID
}
