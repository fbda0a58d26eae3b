/*
 * Sink wrapper whose write, flush, timeout and close all pass straight to the delegate; subclasses
 * can override any of them to intercept that call.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

abstract class ForwardingSink(
    private val delegate: Sink
) : Sink {

  @Throws(IOException::class)
  override fun write(
    source: Buffer,
    byteCount: Long
  ) = delegate.write(source, byteCount)

  @Throws(IOException::class)
  override fun flush() = delegate.flush()

  override fun timeout(): Timeout = delegate.timeout()

  @Throws(IOException::class)
  override fun close() = delegate.close()

  /**
   * For a subclass named Foo this prints Foo(<delegate>).
   */
  override fun toString(): String = javaClass.simpleName + "(" + delegate + ")"
}
