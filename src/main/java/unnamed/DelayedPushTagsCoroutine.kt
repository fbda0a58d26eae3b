package unnamed

/**
 * Suspend block of App.waitForDelayedPushExperiments: runs the OneSignal tags use case for pushes.
 */
        internal suspend fun delayedPushTags(app: App) {
            // Suspends until the use case returns, and its exceptions reach the caller.
            app.storageProvider.invoke()
        }
