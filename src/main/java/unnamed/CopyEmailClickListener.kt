package unnamed

import android.view.View

class CopyEmailClickListener(
    private val activity: PostOnboardingChartFragment,
    private val email: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Copies the address under the "EMAIL" label, then confirms with a toast.
        activity.clipboardService.copyToClipboard("EMAIL", email)
        activity.showToast(
            activity.getText(LocalizedStrings.email_copied_toast),
            null,
            null,
            48,
            62
        )
    }
}
