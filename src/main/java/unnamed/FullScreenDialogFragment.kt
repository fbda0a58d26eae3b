/*
 * Shows a dialog stretched to fill the screen and fills its title, subtitle, icon and two buttons
 * from a DialogConfig. Window size is set first, then texts and visibility, then colors and click
 * listeners, then button labels. Where two config fields write to the same view, the one applied
 * later replaces the earlier text.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

class FullScreenDialogFragment(dialogData: DialogConfig) :
    BaseDialogFragment<FragmentCentredDialogBinding>(dialogData) {
    override val dialogTag = "FULL_SCREEN_DIALOG"

    override val bindingInflater = FragmentCentredDialogBinding::inflate

    override fun bindDialog(dialog: Dialog?) {
        dialog?.window?.run {
            // Copies the current window attributes so only width and height change; assigning the
            // copy back to attributes is what makes the window apply the new size.
            WindowManager.LayoutParams().apply {
                copyFrom(this@run.attributes)
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }.also {
                this@run.attributes = it
            }
        }

        with(binding) {
            with(dialogData) {
                iconRes?.also {
                    binding.title.text = getFormattedTitle(it)
                }

                // A non-null title replaces any title text set from iconRes just above.
                title?.also {
                    binding.title.text = it
                }

                titleRes?.also {
                    subtitle.text = getFormattedText(it)
                }

                // Likewise a non-null message replaces the subtitle text derived from titleRes.
                message?.also {
                    subtitle.text = it
                }

                textRes?.also {
                    icon.loadResource(it)
                }

                // Example: message empty or null and titleRes null gives GONE; message "a" or any
                // titleRes gives VISIBLE.
                subtitle.visibility =
                    if (!message.isNullOrEmpty() || titleRes != null) View.VISIBLE else View.GONE
                passiveBtn.visibility = if (secondaryButtonRes == null) View.GONE else View.VISIBLE
                activeBtnLayout.visibility =
                    if (primaryButtonRes == null) View.GONE else View.VISIBLE

                // The three color fields are color resource ids resolved against the fragment
                // context, so the fragment must be attached here or requireContext throws.
                val passiveButtonColor = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), passiveButtonColor)
                )

                val activeButtonColor = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), activeButtonColor)
                )

                val color = ContextCompat.getColor(requireContext(), actionButtonTextColor)

                with(passiveBtn) {
                    backgroundTintList = passiveButtonColor
                }

                with(activeBtn) {
                    backgroundTintList = activeButtonColor
                    setTextColor(color)
                }

                with(passiveBtn) {
                    // Each button dismisses the dialog and runs its own action (configurePassiveAction's,
                    // configureActionButton's); primaryAction runs on every dismissal.
                    setOnClickListener {
                        // Dismissal is requested before the action runs, so the action runs while
                        // the dialog is already closing.
                        dismiss()
                        passiveAction()
                    }
                }

                with(activeBtn) {
                    setOnClickListener {
                        dismiss()
                        secondaryAction()
                    }
                }

                // Labels are applied only for non-null resources; a null resource already left
                // that button hidden by the visibility rules above.
                primaryButtonRes?.also {
                    activeBtn.text = getString(it)
                }

                secondaryButtonRes?.also {
                    passiveBtn.text = getString(it)
                }

                root.setBackgroundResource(R.color.transparent)
            }
        }
    }
}
