/*
 * Routes a click to one of six actions chosen by kind, casting first and second to the types that
 * kind expects, so a mismatched pair fails with a ClassCastException only when the view is
 * clicked. Kind 0 passes the dialog's typed text to its edit-text action, and 1 loads the captcha
 * URL into the web view. Kind 2 calls the view holder's minus handler with the config key, and 3,
 * 4 and every other value dismiss a sheet and then run its action.
 */
package unnamed

import android.view.View

class ClickRouter(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {

            0 -> {
                val d = first as EditTextDialog
                val dataActual = second as DialogInputBinding
                // The edit-text action is optional, and when activeActionEditText is null the
                // click does nothing after the casts.
                val acActual = d.dialogData
                (acActual as AlertDialogWithEditTextParams).activeActionEditText?.invoke(dataActual.input.text.toString())
            }

            1 -> {
                val dataActual = first as CaptchaBinding
                val capchaActual = second as CaptchaDialogUseCaseBase
                val n = CaptchaDialogUseCaseBase.INITIAL_VALUE
                // captchaUrl.value must hold a String, and a null value makes this cast throw
                // instead of loading a page.
                dataActual.webView.loadUrl(capchaActual.captchaUrl.value as String)
            }

            2 -> {
                val min = (first as ManualConfigViewHolder).onMinus
                val cfg = second as ConfigFieldKey
                val pd = ManualConfigViewHolder.DIFF_CALLBACK
                min.invoke(cfg)
            }

            3 -> {
                val dlg = first as UnlockIndicatorsBottomSheet
                val item = second as BottomSheetData
                val buy = UnlockIndicatorsBottomSheet.INITIAL_VALUE
                // The sheet is dismissed before the action runs, so the action starts after
                // dismissal has been requested.
                dlg.dismiss()
                item.onAction.invoke()
            }

            4 -> {
                val sheet = first as BottomSheetFragment
                val p = second as ProfitLimitBottomSheetParams
                val initialValue = BottomSheetFragment.INITIAL_VALUE
                sheet.dismiss()
                p.onAction()
            }

            else -> {
                // Any kind outside 0 to 4 lands here and expects a BottomSheetSecondary, so a bad
                // kind shows up as a cast failure.
                val sheet = first as BottomSheetSecondary
                val p = second as ProfitLimitBottomSheetParams
                val initialValue = BottomSheetSecondary.INITIAL_VALUE
                sheet.dismiss()
                p.onAction()
            }
        }
    }
}
