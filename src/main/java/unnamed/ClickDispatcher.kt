package unnamed

import android.view.View
import kotlinx.coroutines.launch

/**
 * The meaning of listener and binding depends on type; a mismatched pair throws ClassCastException
 * only when the view is clicked.
 */
class ClickDispatcher(
    @JvmField val type: Int,
    @JvmField val listener: Any,
    @JvmField val binding: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type outside 0 to 4 is treated as an option click.
        when (type) {
            // Item click
            0 -> (listener as (ListItem) -> Unit).invoke(binding as ListItem)

            // Passes the entered text on
            1 -> (listener as EditTextDialog).dialogData.complete(
                (binding as DialogInputBinding).input.text.toString()
            )

            // Dismisses the sheet, then runs the action
            2 -> (listener as DefaultBottomSheetFragment).apply {
                // Cast before dismiss, so a wrong binding throws while the sheet is still open.
                val action = binding as () -> Unit
                dismiss()
                action()
            }

            // Trading asset click
            3 -> (listener as TradingAssetViewHolder).onItemClick(binding as TradingAsset)

            // Launches the work for the params, then dismisses the sheet
            4 -> (listener as DialogDataStore).apply {
                val params = binding as TransitionDataCallback
                ownerScopeOf().launch { params.onConfirm() }
                dismiss()
            }

            // Item click
            else -> (listener as (OptionItem) -> Unit).invoke(binding as OptionItem)
        }
    }
}
