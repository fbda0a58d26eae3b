package unnamed

/** Where the profile screen leads: the account verification page. */
interface ProfileCallbacks {
    fun openVerification()
}
