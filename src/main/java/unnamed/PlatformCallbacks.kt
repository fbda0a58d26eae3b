package unnamed

/** What the trading platform screen asks of its host; the screen keeps it and calls nothing on it yet. */
interface PlatformCallbacks
