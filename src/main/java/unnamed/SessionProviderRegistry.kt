/*
 * Holds two session providers keyed by class name, which share one preference-backed store, and
 * picks the ones that apply to an entry action.
 */
package unnamed

import com.onesignal.o1
import java.util.concurrent.ConcurrentHashMap

class SessionProviderRegistry(
    preferences: PreferenceStore,
    logger: Logger,
    timeProvider: PreferenceStore,
) {
    val providers = ConcurrentHashMap<String, SessionProvider>()
    val preferenceStore = PreferenceSessionProvider(preferences)

    init {
        providers[CanonicalNames.firstClassName] = FirstSessionProvider(preferenceStore, logger, timeProvider)
        providers[CanonicalNames.secondClassName] = SecondarySessionProvider(preferenceStore, logger, timeProvider)
    }

    /**
     * APP_OPEN gives the secondary and then the primary provider, APP_CLOSE gives an empty list,
     * and every other action gives only the primary.
     */
    fun getEntryProviders(entryAction: o1.m): ArrayList<SessionProvider> {
        return when (entryAction) {
            o1.m.APP_OPEN -> arrayListOf(
                getSecondaryProvider(),
                getPrimaryProvider()
            )
            o1.m.APP_CLOSE -> arrayListOf()
            else -> arrayListOf(getPrimaryProvider())
        }
    }

    fun getPrimaryProvider(): SessionProvider {
        // The !! depends on init having stored this key, and throws NullPointerException if the
        // entry was removed from the public map.
        return providers[CanonicalNames.firstClassName]!!
    }

    fun getSecondaryProvider(): SessionProvider {
        return providers[CanonicalNames.secondClassName]!!
    }
}
