/*
 * An event that carries earned and limit strings, with the passive button defaulting to
 * PassiveButtonCallback.
 */
package unnamed

data class ShowMaximumProfitWasReachedBottomSheetEvent(
    val earned: String,
    val profitLimit: String,
    val passiveBtnCallback: () -> Unit = PassiveButtonCallback
) : BaseEvent()
