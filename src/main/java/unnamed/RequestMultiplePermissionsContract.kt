/*
 * Requests several runtime permissions through the activity result API and returns a map from each
 * permission to whether it was granted. getSynchronousResult answers at once when no request is
 * needed. Otherwise the launcher sends the intent from createIntent, and parseResult reads the
 * returned permission and grant arrays.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

class RequestMultiplePermissionsContract : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request completes at once with an empty map and launches nothing.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // If every permission is already granted, the result is delivered at once with each
        // permission mapped to true. Returning null makes the launcher start the request intent.
        if (allGranted) {
            return SynchronousResult(input.associateWith { true })
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        // zip stops at the shorter list, so extra entries are dropped. For example, three
        // permissions and two grant results give a map of two entries.
        val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        return permissions.asList().zip(result).toMap()
    }
}
