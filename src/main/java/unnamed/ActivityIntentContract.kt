/*
 * An activity result contract that launches the caller's Intent unchanged and returns the raw
 * result code and data Intent, wrapped as an ActivityResult.
 */
package unnamed

import android.content.Intent
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResult

internal class ActivityIntentContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
