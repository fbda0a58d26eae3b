/*
 * Builds the pending intent that opens the app's main activity or, when no activity class is
 * provided, an implicit OPEN_SUPPORT_CHAT action named after the package without its .test suffix,
 * carrying empty deeplink data as JSON.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import com.api.core.deeplinks.models.DeeplinkData
import com.google.gson.Gson

internal class MainActivityOpenIntentInvoker(private val activity: App) : () -> PendingIntent {

    override fun invoke(): PendingIntent {
        val intent = activity.mainActivityProvider.activityClass()?.let { activityClazz ->
            Intent(activity, activityClazz)
        } ?: Intent(activity.packageName.removeSuffix(".test") + ".OPEN_SUPPORT_CHAT").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getActivity(activity, 0, intent.putExtra("deeplink_data", Gson().toJson(DeeplinkData())), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
