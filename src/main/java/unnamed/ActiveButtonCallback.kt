package unnamed

/**
 * The promo dialog's active button on the platform screen: the offer is taken, so the dialog
 * and the floating bonus window close.
 */
class ActiveButtonCallback(private val fragment: PlatformFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.promocodeOffer.value = null
        fragment.viewModel.couponsCase.couponVisible.value = false
    }
}
