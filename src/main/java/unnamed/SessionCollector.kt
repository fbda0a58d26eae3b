package unnamed

import kotlinx.coroutines.CoroutineScope

/** For the activity's life: on each logout of the user, opens the auth screen. */
class SessionCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.collectLogoutEvents()
    }
}
