package unnamed

/**
 * The region the app is used in, as the robot footer reads it; [regionProvider] is replaced where
 * the region is known. The footer hides its second item in regions 13 and 14.
 */
object RegionSettings {
    var regionProvider: Provider = Provider { Region.DEFAULT }

    fun interface Provider {
        fun region(): Region
    }

    /** Only the default region is known; the unsupported ones are not named anywhere in the app. */
    enum class Region { DEFAULT }
}
