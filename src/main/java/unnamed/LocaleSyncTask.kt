package unnamed

import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/** Tells the language use case the app locale the activity starts with, and lays the window out in its direction. */
class LocaleSyncTask(
    private val activity: MainActivity,
    private val locale: Locale,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.languageUseCaseApi.setLanguage(locale.toLanguageTag())
        LocaleDirectionUpdater(activity).update()
    }
}
