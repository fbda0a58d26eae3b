package unnamed

/** The auto-selection dialog's close button: runs its click, when one is given. */
class CloseClickAction(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}

/** The auto-selection dialog's turn-off button: runs its click, when one is given. */
class TurnOffClickAction(private val onClick: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
