/*
 * Fills the inflated checkbox-dialog layout from DialogData when bindDialog runs. It sets the
 * icon, the title and subtitle text, the button tints, text color and labels, and the click
 * actions. Plain strings in DialogData are applied after their resource counterparts, so they take
 * effect when both are set.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class DialogWithCheckboxDialog(override val dialogData: DialogData) : BaseDialogFragment<DialogWithCheckboxBinding>(dialogData) {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogWithCheckboxBinding = DialogWithCheckboxBinding::inflate

    override val dialogTag = "DIALOG_WITH_CHECKBOX"

    override fun bindDialog(dialog: Dialog?) {
        with(binding) binding@{
            with(dialogData) {
                iconRes?.let { icon.loadResource(it) }

                // A plain string wins over a string resource
                titleRes?.let { this@binding.title.text = getFormattedTitle(it) }
                title?.let { this@binding.title.text = it }

                textRes?.let { this@binding.subtitle.text = getFormattedText(it) }
                // Same order as the title: a non-null message replaces the text taken from
                // textRes.
                message?.let { this@binding.subtitle.text = it }

                // Hidden only when message is null or empty and textRes is null; otherwise the
                // subtitle shows.
                binding.subtitle.visibility = if (
                    (message.isNullOrEmpty() && textRes == null)
                ) View.GONE else View.VISIBLE

                passiveBtn.backgroundTintList = ColorStateList.valueOf(ColorResources.getColor(requireContext(), passiveButtonColor))

                val activeColorResScl =
                    ColorStateList.valueOf(ColorResources.getColor(requireContext(), activeButtonColor))

                // Only the active button gets a text color here, on top of its tint.
                activeBtn.run {
                    backgroundTintList = activeColorResScl
                    setTextColor(
                        ColorResources.getColor(
                            requireContext(),
                            actionButtonTextColor
                        )
                    )
                }

                // The passive button only closes the dialog, while the active button hands off to
                // onActiveButtonClick.
                passiveBtn.setOnClickListener { dismiss() }

                activeBtn.setOnClickListener { onActiveButtonClick() }
                // Resource labels replace the layout's button texts only when set.
                primaryButtonRes?.let { activeBtn.text = getString(it) }
                secondaryButtonRes?.let { passiveBtn.text = getString(it) }
                binding.disclaimerSeparator.visibility = View.GONE
            }
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
