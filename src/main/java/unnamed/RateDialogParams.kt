/*
 * Holds the rate dialog's package name and its callbacks, most of which receive the selected rate.
 */
package unnamed

class RateDialogParams(
  val packageName: String,
  val openChatAction: () -> Unit,
  val closeAction: (selectedRate: Int) -> Unit,
  val noActionIfRated: (selectedRate: Int) -> Unit,
  val buttonAction: (selectedRate: Int, showRateInGoogleStore: Boolean) -> Unit,
) : DialogConfig() {

  /**
   * Every callback field starts as a lambda that does nothing, so a callback left unset is
   * silently ignored.
   */
  class Builder : BaseBuilder<RateDialogParams>() {
    var packageName: String = ""
    var openChatAction: () -> Unit = {}
    var buttonAction: (selectedRate: Int, showRateInGoogleStore: Boolean) -> Unit = { _, _ -> }
    var closeAction: (selectedRate: Int) -> Unit = { }
    var noActionIfRated: (selectedRate: Int) -> Unit = {}
  }
}
