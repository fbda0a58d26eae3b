package unnamed

class RouterNavigator(val router: Router) : Navigator {
    /**
     * Delegates straight to the router with no extra handling.
     */
    override fun navigateBack() {
        router.back()
    }
}
