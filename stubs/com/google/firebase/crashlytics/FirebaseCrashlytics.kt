// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served).
package com.google.firebase.crashlytics

/** Keeps the user id that crash reports would carry. */
class FirebaseCrashlytics private constructor() {
    @Volatile
    var reportedUserId: String? = null
        private set

    fun setUserId(identifier: String) {
        reportedUserId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
