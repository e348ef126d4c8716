/*
 * A one-method contract: implementers supply close(), which takes no arguments and returns
 * nothing.
 */
package io.cysavik.sdk.android.internal

interface Closeable {
  fun close()
}
