/*
 * A full-screen dialog fragment that fills its views from DialogData. bindDialog first stretches
 * the window to match its parent, then sets title, subtitle, icon, button visibility, colours,
 * click handlers and texts. Each optional field is applied only when it is non-null. Both buttons
 * run their handler, if one is set, and then dismiss the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat

class FullScreenDialog(
    override val dialogData: DialogData
): BaseDialogFragment<FragmentDialogBinding>(dialogData) {

    override val dialogTag: String = "FULL_SCREEN_DIALOG"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDialogBinding =
        FragmentDialogBinding::inflate

    companion object {
        const val ZERO = 0
    }

    override fun bindDialog(dialog: Dialog?) {
        dialog?.window?.let { window ->
            val params = WindowManager.LayoutParams().apply {
                // Starts from the window's current attributes, so only the width and height
                // change.
                copyFrom(window.attributes)
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            window.attributes = params
        }
        with(binding) {
            // When both titleRes and titleText are set, titleText wins because it is applied
            // second; the subtitle works the same way.
            dialogData.titleRes?.let { title.text = getFormattedTitle(it) }
            dialogData.titleText?.let(title::setText)
            dialogData.subtitleRes?.let { subtitle.text = getFormattedText(it) }
            dialogData.subtitleText?.let(subtitle::setText)
            dialogData.iconRes?.let(icon::loadResource)
            // An empty subtitleText with no subtitleRes hides the subtitle.
            subtitle.visibility = if (dialogData.subtitleText.isNullOrEmpty()
                && dialogData.subtitleRes == null) View.GONE else View.VISIBLE
            // A button is hidden only when its text resource is missing; a click handler alone
            // does not make it visible.
            passiveBtn.visibility = if (dialogData.passiveTextRes == null) View.GONE else View.VISIBLE
            activeBtnLayout.visibility = if (dialogData.activeTextRes == null) View.GONE else View.VISIBLE
            passiveBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                dialogData.passiveColorRes))
            activeBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(),
                dialogData.activeColorRes))
            activeBtn.setTextColor(ContextCompat.getColor(requireContext(),
                dialogData.activeTextColorRes))
            // The optional handler runs first, and the dialog is dismissed afterwards even when no
            // handler is set.
            passiveBtn.setOnClickListener {
                dialogData.passiveClickHandler?.invoke()
                dismiss()
            }
            activeBtn.setOnClickListener {
                dialogData.activeClickHandler?.invoke()
                dismiss()
            }
            dialogData.activeTextRes?.let { activeBtn.text = getString(it) }
            dialogData.passiveTextRes?.let { passiveBtn.text = getString(it) }
            root.setBackgroundResource(
                dialogData.backgroundRes ?: R.color.transparent)
        }
    }
}
