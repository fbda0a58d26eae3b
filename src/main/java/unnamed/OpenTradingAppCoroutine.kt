/*
 * Reports a try-app event with the current chart state's code, then opens the link from the first
 * placeholder state, or the store page if no activity can handle it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.first

suspend fun PostOnboardingChartViewModel.openTradingApp(context: Context) {
    // The cast throws ClassCastException unless uiState holds a PostOnboardingChartState.
    reporter.sendOptionalDefaults(
        event = AnalyticsEvent.POSTONBOARDING_TRY_BINOMO,
        payload = PostOnboardingProperty(
            number = (uiState.value as PostOnboardingChartState).code,
            6
        )
    )
    // A null placeholder state or null link gives an empty link.
    val link = appData.placeholderState.first()?.platformAppLink.orEmpty()
    Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
        // NEW_TASK is required when starting an activity from a non-activity context.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (resolveActivity(context.packageManager) == null) {
            context.openAppInStore("org.example.demoapp")
        } else {
            context.startActivity(this)
        }
    }
}
