package unnamed

class BackPressHandler {

    @JvmField
    var onBackPressedCallback: (() -> Unit)? = null
    lateinit var onBackPressed: () -> Unit

    fun handleBackPress() {
        // A set callback replaces the default. Otherwise onBackPressed runs, and it must be
        // assigned first.
        onBackPressedCallback?.invoke() ?: onBackPressed()
    }
}
