package unnamed

/**
 * Back maps to router.back() and dismiss to router.hide(), so subclasses get both.
 */
abstract class RouterDismissListener(private val router: Router): DismissCallback {
    override fun onBack() {
        this.router.back()
    }

    override fun onDismiss() {
        this.router.hide()
    }
}
