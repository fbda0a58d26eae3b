package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Makes the dialog fragment that shows an alert's config: the coupon's dialog for a timer, the
 * dialog with stacked buttons for a vertical alert, the set-robot-params dialog for its data (the
 * asset loading dialog's), the rating dialog for its params, else the centred dialog.
 */
class AlertDialogFactory {
    fun create(config: DialogConfig): DialogWrapper = DialogWrapper(
        when (config) {
            is TimerDialogConfig -> DialogCoupon(config)
            is VerticalAlertConfig -> AlertVerticalButtonsDialog(config)
            is RobotParamsDialogData -> SetRobotParamsDialog1(config)
            is RateDialogParams -> RateDialog(config)
            else -> FullScreenDialogFragment(config)
        }
    )
}

/** One alert dialog fragment, shown once under its tag. */
class DialogWrapper(private val fragment: BindingDialogFragment<*>) {
    /** Shows the dialog in [fragmentManager]; [priority] is not used to order dialogs here. */
    fun show(fragmentManager: FragmentManager, priority: Int?) = fragment.show(fragmentManager)

    fun isShowing(): Boolean = fragment.dialog?.isShowing == true

    fun dismiss() = fragment.dismissAllowingStateLoss()

    /** Runs [block] once the dialog has gone (its fragment destroyed); callable from any thread. */
    fun onDismissed(block: () -> Unit) = Handler(Looper.getMainLooper()).post {
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) block() })
    }
}
