/*
 * Fills a dialog from RobotParamsDialogData in two steps. First come the static title, subtitle,
 * icon, button texts and colors. Then four flows keep overriding the title, the subtitle and the
 * active button's enabled state while the fragment's lifecycleScope runs. The passive button only
 * closes the dialog, and the active one runs onPositive before closing it.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.base.feature.alertdialog.databinding.DialogSetRobotParamsBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class SetRobotParamsDialog1(override val dialogData: RobotParamsDialogData) :
    BaseDialogFragment<DialogSetRobotParamsBinding>(dialogData) {

    private val params = dialogData

    override val dialogTag: String
        get() = "DIALOG_SET_ROBOT_PARAMS"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSetRobotParamsBinding
        get() = DialogSetRobotParamsBinding::inflate

    override fun bindDialog(dialog: Dialog?) {

        binding.apply {
            params.titleRes?.let { title.text = getFormattedTitle(it) }
            // Text beats resource. When both titleText and titleRes are set, titleText is applied
            // last and wins. The subtitle pair below works the same way.
            params.titleText?.let { title.text = it }
            params.subtitleRes?.let { subtitle.text = getFormattedText(it) }
            params.subtitleText?.let { subtitle.text = it }
            params.iconRes?.let { icon.loadResource(it) }
            // The subtitle shows when either source is present. An empty subtitleText with no
            // subtitleRes hides it.
            subtitle.isVisible = !params.subtitleText.isNullOrEmpty() || params.subtitleRes != null
            passiveBtn.isVisible = params.passiveTextRes != null
            activeBtnLayout.isVisible = params.activeTextRes != null
            passiveBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), params.passiveColorRes))
            activeBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), params.activeColorRes))
            activeBtn.setTextColor(ContextCompat.getColor(requireContext(), params.activeTextColorRes))
            passiveBtn.setOnClickListener { onPassiveClick() }
            activeBtn.setOnClickListener { onActiveClick() }
            params.activeTextRes?.let { activeBtn.text = getString(it) }
            params.passiveTextRes?.let { passiveBtn.text = getString(it) }
            // combine emits only after each of the four flows has emitted at least once. After
            // that it emits on any change, always with the latest value of all four.
            combine(
                params.minFlow,
                params.maxFlow,
                params.valueFlow,
                params.enabledFlow
            ) { min, max, value, enabled ->
                // The values as they come: the first as the title, the other two under it.
                if (min.isNotEmpty()) title.text = min
                // Empty strings are skipped, so with max "10" and value "" the subtitle reads
                // "10". When both are empty, the subtitle keeps its earlier text and visibility.
                listOf(max, value).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.let {
                    subtitle.text = it.joinToString("  ")
                    subtitle.isVisible = true
                }
                activeBtn.isEnabled = enabled
            }.launchIn(lifecycleScope)
        }
    }

    /** The active button: the data's positive action, then the dialog closes (as ClickHandler3's case 15). */
    private fun onActiveClick() {
        params.onPositive()
        dismiss()
    }

    /** The passive button closes the dialog. */
    private fun onPassiveClick() = dismiss()
}
