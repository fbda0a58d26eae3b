/*
 * Switches the preloader flag on, writing only when it is false so repeated calls don't reassign
 * it.
 */
package unnamed

class StartWebViewPreloadingAction(private val viewModel: PlatformViewModel) : () -> Unit {
    override fun invoke() {
        val preloadingFlag = viewModel.webViewPreloader.preloadingFlag
        if(!preloadingFlag.value)preloadingFlag.value =true
    }
}
