/*
 * A router view model whose behavior comes entirely from RouterDismissListener, built with the
 * given router.
 */
package unnamed

internal class RouterViewModel(
    router: AppRouter,
) : RouterDismissListener(router), RouterViewModelApi
