package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

internal class ActivityIntentContract : ResultContract<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched unchanged, and the result code and data come back as-is.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
