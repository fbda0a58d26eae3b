package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The coupon's dialog ([TimerDialogConfig]): the coupon's title, its bonus text, the timer that
 * follows the config's text flow, and the button that takes the offer (the config's action, then
 * the dialog closes).
 */
class DialogCoupon(dialogData: DialogConfig) : BaseDialogFragment<DialogCouponBinding>(dialogData) {
    override val dialogTag = "DIALOG_COUPON"

    override val bindingInflater = DialogCouponBinding::inflate

    override fun bindDialog(dialog: Dialog?) {
        with(binding) {
            with(dialogData) {
                title?.also { binding.title.text = it }
                titleRes?.also { subtitle.text = getFormattedText(it) }
                textRes?.also { icon.loadResource(it) }
                activeBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), activeButtonColor))
                primaryButtonRes?.also { activeBtn.text = getString(it) }
                activeBtn.setOnClickListener {
                    dismiss()
                    secondaryAction()
                }
            }
        }
        (dialogData as? TimerDialogConfig)?.textFlow?.let { timer ->
            viewLifecycleOwner.lifecycleScope.launch { DialogCouponTextCollectorJob(timer, this@DialogCoupon).run() }
        }
    }
}
