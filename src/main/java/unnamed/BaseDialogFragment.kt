/*
 * Base for dialogs driven by a DialogConfig. It sets up a titleless, transparent window whose
 * cancel behaviour comes from the config. It fills string resources with format arguments taken
 * from the config. It runs the config's primaryAction whenever the dialog is dismissed.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.viewbinding.ViewBinding

public abstract class BaseDialogFragment<VB : ViewBinding>(
    public open val dialogData: DialogConfig,
) : BindingDialogFragment<VB>() {

    /**
     * The action runs after the superclass has handled the dismissal, whatever caused the
     * dismissal.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogData.primaryAction.invoke()
    }

    final override fun configureWindow(dialog: Dialog) {
        // Hides the title bar and makes the window background transparent, so only the inflated
        // layout is visible.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(dialogData.dismissOnTouchOutside)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isCancelable = dialogData.cancelable
    }

    /**
     * Fills the string's format placeholders from messageItems. With null or empty items the raw
     * string is returned unchanged. For example, "Code %1$s" with items ["42"] becomes "Code 42".
     */
    public fun getFormattedText(id: Int): String {
        var text = getString(id)
        val format = dialogData.messageItems
        if (!format.isNullOrEmpty()) {
            text = String.format(
                text,
                *toStringArray(format!!)
            )
        }

        return text
    }

    /**
     * Same as getFormattedText, but the arguments come from the config's items list.
     */
    public fun getFormattedTitle(id: Int): String {
        var text = getString(id)
        val format = dialogData.items
        if (!format.isNullOrEmpty()) {
            text = String.format(
                text,
                *toStringArray(format!!)
            )
        }

        return text
    }

    /**
     * Chooses the element type from the last element only. If it is an Int, every element is read
     * as a string resource id; otherwise every element is cast to String. So all elements must
     * share one of these two types.
     */
    public fun toStringArray(list: List<Any?>): Array<String> {
        if (list.isEmpty()) {
            return emptyArray()
        } else {
            return if (list.last() is Int) {
                list.map { getString(it as Int) }.toTypedArray()
            } else {
                list.map { it as String }.toTypedArray()
            }
        }
    }

    /**
     * Formats the error_code resource with the numeric code, as text, as its argument.
     */
    public fun getErrorMessage(errorCode: Int): String {
        return getString(
            StringResourceIds.error_code,
            errorCode.toString()
        )
    }
}
