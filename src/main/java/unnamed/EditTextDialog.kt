/*
 * Shows a dialog with a title, an optional subtitle and icon, two tinted buttons and a text field,
 * all filled from AlertDialogWithEditTextParams. Its binding comes from Inflater2. bindDialog
 * works in this order: texts, where a literal string replaces a resource one, then visibility,
 * colours, click listeners, button labels and an input watcher.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

public class EditTextDialog(public val editTextData: AlertDialogWithEditTextParams) :
    BaseDialogFragment<DialogWithEdittextBinding>(editTextData) {
    public override val dialogTag: String = "DIALOG_WITH_EDIT_TEXT"

    public override val bindingInflater: TriFunction<LayoutInflater, ViewGroup?, Boolean, DialogWithEdittextBinding> =
        Inflater2

    public override fun bindDialog(dialog: Dialog?) {
        val binding = requireBinding()
        val data: DialogConfig = editTextData
        val titleRes = data.titleRes
        // The resource title is set first, so a non-null literal title set just after it replaces
        // it.
        if (titleRes != null) {
            binding.title.setText(getFormattedTitle(titleRes))
        }
        val titleText = data.title
        if (titleText != null) {
            binding.title.setText(titleText)
        }
        // In the same way, a non-null message replaces the text set from subtitleRes.
        val subtitleRes = data.subtitleRes
        if (subtitleRes != null) {
            binding.subtitle.setText(getFormattedText(subtitleRes))
        }
        val message = data.message
        if (message != null) {
            binding.subtitle.setText(message)
        }
        val iconRes = data.iconRes
        if (iconRes != null) {
            binding.icon.loadResource(iconRes)
        }

        // The subtitle is shown only when there is a non-empty message or a subtitle resource
        val subtitle: View = requireBinding().subtitle
        val subtitleMessage = data.message
        // For example, a message of "" with no subtitleRes hides the subtitle, even though its
        // text was set to "".
        subtitle.setVisibility(
            if ((subtitleMessage != null && subtitleMessage != "") || data.subtitleRes != null) View.VISIBLE else View.GONE
        )

        val buttons = requireBinding()
        buttons.passiveBtn.setBackgroundTintList(
            ColorStateList.valueOf(
                ColorResources.getColor(
                    requireContext(),
                    data.passiveButtonColor
                )
            )
        )
        val activeTint = ColorStateList.valueOf(
            ColorResources.getColor(
                requireContext(),
                data.activeButtonColor
            )
        )
        val activeBtn = buttons.activeBtn
        activeBtn.setBackgroundTintList(activeTint)
        activeBtn.setTextColor(
            ColorResources.getColor(
                requireContext(),
                data.actionButtonTextColor
            )
        )
        // Each button gets its own listener built from a code, the dialog and the binding; the
        // first argument, 1 for passive and 0 for active, tells the two buttons apart.
        val passiveListener = DialogButtonListener(1, this, buttons)
        val passiveBtn = buttons.passiveBtn
        passiveBtn.setOnClickListener(passiveListener)
        activeBtn.setOnClickListener(DialogButtonListener(0, this, buttons))
        // Labels are replaced only when a resource id is given; otherwise the text from the layout
        // stays.
        val primaryButtonRes = data.primaryButtonRes
        if (primaryButtonRes != null) {
            activeBtn.setText(getString(primaryButtonRes))
        }

        val secondaryButtonRes = data.secondaryButtonRes
        if (secondaryButtonRes != null) {
            passiveBtn.setText(getString(secondaryButtonRes))
        }

        val inputBinding = requireBinding()
        // The watcher is given the whole binding, not just the text field.
        inputBinding.edittext.addTextChangedListener(EditTextWatcher(inputBinding))
        val separator: View = requireBinding().disclaimerSeparator
        // The disclaimer separator is always hidden in this dialog, whatever the config holds.
        separator.setVisibility(View.GONE)
    }

    public companion object {
        @JvmField
        public val NONE: Int = 0
    }
}
