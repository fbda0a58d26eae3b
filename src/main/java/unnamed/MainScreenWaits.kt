package unnamed

/** Returns once the first screen is open, so deep links have somewhere to land. */
suspend fun awaitFirstScreenReady(activity: MainActivity) {
    activity.mainScreenHelper.awaitFirstScreen(activity.mainViewModel)
}

/** Returns once the activity's views and listeners are set up. */
suspend fun awaitMainScreenReady(activity: MainActivity) {
    activity.mainScreenHelper.awaitMainScreen(activity.mainViewModel)
}
