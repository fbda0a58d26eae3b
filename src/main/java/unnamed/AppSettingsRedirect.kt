/*
 * Callable reference to a verification fragment's onSettingsButtonClick: invoking it opens this
 * app's details page in system settings and then clears the fragment's file chooser callback.
 */
package unnamed

import android.content.Intent
import android.net.Uri

internal class AppSettingsRedirect(
    receiver: VerificationFragmentBase<*>
) : FunctionReferenceBase(
    expectedNoOfParameters = 0,
    receiver = receiver,
    klass = VerificationFragmentBase::class.java,
    name = "onSettingsButtonClick",
    signature = "onSettingsButtonClick()V"
),
    Function0<Unit> {

    override fun invoke() {
        val fragment = receiver as VerificationFragmentBase<*>
        // Opens the system settings screen of this app
        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
        // The data uri has the form package:<package name>, which tells the details screen which
        // app to show.
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = uri
        fragment.startActivity(intent)
        fragment.clearFileChooserCallback()
    }
}
