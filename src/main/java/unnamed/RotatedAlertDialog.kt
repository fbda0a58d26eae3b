/*
 * Fills a dialog fragment from DialogData. It stretches the window to the full height and wraps
 * the width. Only non-null resources replace the layout's default texts and icon. Colors are
 * applied to both buttons, and each click is forwarded to the shared listener. The cancel button
 * also calls an optional callback. The disclaimer area shows either a plain disclaimer string or
 * an error message, depending on which resources are set.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.base.feature.alertdialog.databinding.FragmentDefaultDialogRotatedBinding

class RotatedAlertDialog(override val dialogData: DialogData) : BaseDialogFragment<FragmentDefaultDialogRotatedBinding>(dialogData) {

    companion object {
        /**
         * The value passed to onCancelClicked, since the cancel button has no value of its own to
         * report.
         */
        private const val DEFAULT_VALUE = 0
    }

    override val dialogTag = "TEST_DIALOG_HORIZONTAL"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDefaultDialogRotatedBinding =
        FragmentDefaultDialogRotatedBinding::inflate

    /**
     * The current window attributes are copied first, so that only width and height change and the
     * window's other settings are kept.
     */
    override fun bindDialog(dialog: Dialog?) {
        dialog?.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

            window.attributes = layoutParams
        }

        with(binding) {
            with(dialogData) {
                // Each let applies a resource only when it is non-null. Otherwise the text or icon
                // from the layout stays.
                titleRes?.let { pageNameTextView.text = getFormattedTitle(it) }
                textRes?.let { binding.subtitle.text = getFormattedText(it) }
                iconRes?.let { icon.loadResource(it) }
                firstButtonTextRes?.let { cancelButton.text = getString(it) }
                secondButtonTextRes?.let { okButton.text = getString(it) }

                // The view shows when the data's subtitle string is non-empty or textRes is set,
                // even though only textRes is written into it here.
                binding.subtitle.isVisible = !subtitle.isNullOrEmpty() || textRes != null

                okButton.backgroundTintList = ColorStateList.valueOf(getColor(requireContext(), primaryBackgroundColorRes))
                cancelButton.apply {
                    backgroundTintList = ColorStateList.valueOf(getColor(requireContext(), buttonTintRes))
                    setTextColor(getColor(requireContext(), buttonTextColorRes))
                }
                // OK only notifies the listener. Cancel notifies it and then calls onCancelClicked
                // with 0, if that callback is set.
                okButton.setOnClickListener { listener.onClick(DialogButton.OKAY) }
                cancelButton.setOnClickListener {
                    listener.onClick(DialogButton.CANCEL)
                    onCancelClicked?.invoke(DEFAULT_VALUE)
                }

                // The view is hidden only when neither resource is set.
                disclaimer.isGone = disclaimerRes == null && errorRes == null
                disclaimerRes?.let { disclaimer.text = getString(it) }
                // This runs after the disclaimer text is set, so when both resources are present
                // the error message is the one shown.
                errorRes?.let { disclaimer.text = getErrorMessage(it) }
            }
        }
    }
}
