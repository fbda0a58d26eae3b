package unnamed

/** Closes the screen it was made for ([RouterCloseable]). */
interface ScreenCloser {
    fun close()
}
