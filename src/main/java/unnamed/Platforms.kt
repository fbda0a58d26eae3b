package unnamed

/**
 * The platform the app shows: [platform] is the background colour resource of the platform screen,
 * null until the platform is chosen.
 */
object Platforms {
    var platform: Int? = null
}
