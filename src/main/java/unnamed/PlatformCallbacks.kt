package unnamed

/** What the trading platform screen asks of its host. */
interface PlatformCallbacks {
    /** The platform can't be reached: its fallback (the VPN instructions) opens instead. */
    fun openFallback()
}
