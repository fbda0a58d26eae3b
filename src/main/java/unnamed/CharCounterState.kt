package unnamed

/** The nickname field's character counter: hidden, or shown with the current length. */
sealed class CharCounterState {
    object Hidden : CharCounterState()

    data class Visible(val count: Int) : CharCounterState()
}
