package unnamed

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/**
 * The app's rating dialog ([RateDialogParams]): five stars and a button, enabled once a star is
 * chosen. Four stars or more open the app's store page, fewer run the low-rating action (the
 * support chat); then the button action gets the stars and whether they were four or more, and the
 * dialog closes. Closed without the button, the close action gets the stars chosen.
 */
class RateDialog(dialogData: DialogConfig) : BaseDialogFragment<RateDialogBinding>(dialogData) {
    override val dialogTag = "RATE_DIALOG"

    override val bindingInflater = RateDialogBinding::inflate

    private val config: RateDialogParams
        get() = dialogData as RateDialogParams

    override fun bindDialog(dialog: Dialog?) {
        with(binding) {
            activeBtn.isEnabled = false
            ratingBar.setupView { activeBtn.isEnabled = it }
            activeBtn.setOnClickListener {
                val isStarMoreOrEqual4 = ratingBar.getStarCount() >= 4
                if (isStarMoreOrEqual4) {
                    try {
                        requireActivity().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${config.packageName}")
                            ).apply {
                                setPackage("com.android.vending")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        )
                    } catch (e: ActivityNotFoundException) {
                        e.toString()
                    }
                } else config.openChatAction()
                config.buttonAction(ratingBar.getStarCount(), isStarMoreOrEqual4)
                dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        config.closeAction(binding.ratingBar.getStarCount())
    }
}
