package unnamed

/**
 * Module of MainActivity's component for its screens and the fragment factory that builds them.
 */
class MainScreensModule
