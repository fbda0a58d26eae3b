/*
 * Closes a screen by calling exit on the given Router.
 */
package unnamed

class RouterCloseable(
  private val router: Router,
) : ScreenCloser {

  override fun close() {
    router.exit()
  }
}
