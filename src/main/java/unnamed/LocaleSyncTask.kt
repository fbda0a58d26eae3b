package unnamed

import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/** Tells the language use case the app locale the activity starts with. */
class LocaleSyncTask(
    private val activity: MainActivity,
    private val locale: Locale,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.languageUseCaseApi.setLanguage(locale.toLanguageTag())
    }
}
