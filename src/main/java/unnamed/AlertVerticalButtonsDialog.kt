/*
 * Shows an alert dialog with vertically stacked buttons, filling its binding from a DialogConfig
 * in bindDialog and reporting the pressed button through dismissWithResult. Views are shown or
 * hidden according to which config fields are set, and colours come from resource ids in the
 * config.
 */
package unnamed

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.base.feature.alertdialog.databinding.FragmentDefaultDialogButtonsVerticalBinding

class AlertVerticalButtonsDialog(
  dialogData: DialogConfig
) : BaseDialogFragment<FragmentDefaultDialogButtonsVerticalBinding>(dialogData) {

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDefaultDialogButtonsVerticalBinding =
    FragmentDefaultDialogButtonsVerticalBinding::inflate

  override val dialogTag = "ALERT_VERTICAL_BUTTONS"

  /**
   * Later setters win: a non-null title replaces the text set from iconRes, and a non-null message
   * replaces the subtitle text set from titleRes. The subtitle stays visible with an empty message
   * only when titleRes is set.
   */
  override fun bindDialog(dialog: Dialog?) {
    binding.run binding@{

      dialogData.run {

        iconRes?.let { this@binding.title.text = getFormattedTitle(it) }
        title?.let { this@binding.title.text = it }
        titleRes?.let { subtitle.text = getFormattedText(it) }
        message?.let { subtitle.text = it }
        textRes?.let { icon.loadResource(it) }
        subtitle.isVisible = message?.isNotEmpty() == true ||
          titleRes != null

        // Each button is shown only when its label resource is set. passiveBtn visibility is set
        // here, before the disclaimer margin check below reads it.
        passiveBtn.isVisible = secondaryButtonRes != null
        activeBtnLayout.isVisible = primaryButtonRes != null

        val passiveButtonTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), passiveButtonColor))
        passiveBtn.backgroundTintList = passiveButtonTint
        val activeButtonTint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), activeButtonColor))
        activeBtn.backgroundTintList = activeButtonTint
        activeBtn.setTextColor(ContextCompat.getColor(requireContext(), actionButtonTextColor))

        // Both buttons close the dialog and pass a DialogTag key that tells the caller which one
        // was pressed.
        passiveBtn.setOnClickListener { dismissWithResult(DialogTag.KEY_PASSIVE_BTN) }
        activeBtn.setOnClickListener { dismissWithResult(DialogTag.KEY_ACTIVE_BTN) }

        primaryButtonRes?.let { activeBtn.text = getString(it) }
        secondaryButtonRes?.let { passiveBtn.text = getString(it) }

        disclaimer.isVisible = subtitleRes != null
        subtitleRes?.let { disclaimer.text = getErrorMessage(it) }
        subtitleRes?.let {
          if (passiveBtn.isVisible) disclaimer.setMargins(
            top = resources.getDimension(R.dimen.disclaimer_margin_vertical_small).toInt()
          )
        }
      }
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
