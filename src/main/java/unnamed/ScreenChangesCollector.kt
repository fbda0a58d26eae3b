package unnamed

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the screen the navigator shows: the bottom bar shows with the screens whose route has
 * it, and a new screen never keeps the soft keyboard and focus of the one before.
 */
class ScreenChangesCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.animatedAppNavigator.currentScreenFlow().collect {
            activity.mainViewModel.navVisible = it.visible
            val focus = activity.currentFocus ?: return@collect
            ContextCompat.getSystemService(activity, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(focus.windowToken, 0)
            focus.clearFocus()
        }
    }
}
