package unnamed

/** Receives the soft keyboard's visibility. */
interface KeyboardStateReceiver {
    fun keyboardChangeState(isOpen: Boolean)
}

/** The keyboard listener MainActivity registers, over the main view model. */
internal typealias KeyboardVisibilityHandler = KeyboardStateAdapter
