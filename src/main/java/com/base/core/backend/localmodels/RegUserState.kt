package com.base.core.backend.localmodels

/**
 * Registration state of the current user: whether the user's data has been loaded from the
 * platform, and whether a registration request is in flight.
 */
data class RegUserState(
    val isUserDataLoaded: Boolean,
    val isLoading: Boolean,
) {
    /** The user's data is loaded and no registration is running. */
    fun isFound(): Boolean = isUserDataLoaded && !isLoading

    /** A found user counts as registered, so feature flags need not be awaited for it. */
    val isRegistered: Boolean
        get() = isFound()
}
