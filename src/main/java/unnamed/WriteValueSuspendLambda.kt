/*
 * Runs the block in the caller's coroutine and returns its result.
 */
package unnamed

suspend fun writeValue(block: suspend () -> Any?): Any? =
  block()
