package unnamed

/**
 * What the sign-in and registration screens hand over to the app: the legal pages their links
 * open, and the steps of a registration or login for the app to follow.
 */
interface BaseRegistrationCallback : RegistrationCallback {
    fun onPlatformPolicy()
    fun onPlatformTerms()
    fun onPlatformPublicOffer()
    fun onOurPrivacy()
    fun onOurTerms()
}
