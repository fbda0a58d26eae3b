/*
 * Opens the companion app through its package launch intent, or its store page when there is none,
 * and can instead route to an in-app screen from the screens provider.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

class ExternalAppOpener(
    private val context: Context,
    private val screensProvider: ScreensProvider,
    private val router: Router,
) : ExternalAppLauncher {
    
    override fun openExternalApp() {
        val openAppInStore = {
            context.openAppInStore("com.example.companion")
        }
        val intent =
            context.getPackageManager().getLaunchIntentForPackage("com.example.companion")
        // A null intent means the package is not installed or has no launcher entry, so the store
        // fallback runs.
        if (intent != null) {
            ContextCompat.startActivity(context, intent, null)
        } else {
            openAppInStore()
        }
    }
    
    override fun openExternalAppScreen() {
        router.navigateTo(screensProvider.externalAppScreen())
    }
}
