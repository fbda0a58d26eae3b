/*
 * Event holding a demo balance list and a no-op callback. equals, hashCode and toString all use
 * both properties, and equality also requires the other object to be an
 * InsufficientFundsForDemoEvent.
 */
package unnamed

class InsufficientFundsForDemoEvent(val newDemoBalance: List<Any?>) : BaseEvent() {

  val activeBtnCallback: () -> Unit = { }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InsufficientFundsForDemoEvent) return false

    if (newDemoBalance != other.newDemoBalance) return false
    if (activeBtnCallback != other.activeBtnCallback) return false

    return true
  }

  override fun hashCode(): Int {
    var result = newDemoBalance.hashCode()
    result = 31 * result + activeBtnCallback.hashCode()
    return result
  }

  override fun toString(): String =
      "ShowInsufficientFundsForDemoEvent(newDemoBalance=$newDemoBalance, activeBtnCallback=$activeBtnCallback)"
}
