/*
 * Adapts a Kotlin function to the Consumer interface by calling it.
 */
package unnamed

import androidx.core.util.Consumer

class FunctionConsumer<T>(
  private val function: Function1<T, Unit>
): Consumer<T> {
  override fun accept(value: T) = function(value)
}
