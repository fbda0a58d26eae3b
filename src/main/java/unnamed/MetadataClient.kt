package unnamed

import android.content.Context

/** The analytics client whose event properties App.initAppEvents sets on start. */
interface MetadataClient {
    val context: Context

    fun set(key: String, value: String)
}

/** The process's Firebase Analytics (CoreComponent's), under the name App.initAppEvents reads it by. */
val App.firebaseAnalyticsManager: FirebaseAnalyticsManager
    get() = CoreComponentHolder.getOrCreate(this).firebaseAnalyticsManagerProvider.get()
