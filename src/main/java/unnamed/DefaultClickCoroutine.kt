package unnamed

import kotlinx.coroutines.CoroutineScope

// Coroutine body launched when the default item of the platform screen is clicked.
internal fun defaultClickCoroutine(
    viewModel: PlatformFragment
): suspend CoroutineScope.() -> Unit = {
    viewModel.showCouponDialog()
}
