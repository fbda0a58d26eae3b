package unnamed

class BackPressHandler {

    @JvmField
    var onBackPressedCallback: (() -> Unit)? = null
    lateinit var defaultOnBackPressed: () -> Unit

    fun handleBackPress() {
        // A set callback replaces the default. Otherwise defaultOnBackPressed runs, and it must be
        // assigned first.
        onBackPressedCallback?.invoke() ?: defaultOnBackPressed()
    }
}
