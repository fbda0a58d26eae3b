/*
 * Pairs a screen key with a transition, and toString appends the transition's symbol, so "home"
 * with ADD prints "home+".
 */
package unnamed

data class ScreenEntry(val screenKey: String, val transition: TransitionType) {

    enum class TransitionType(val symbol: Char) {
        ADD('+'),
        REPLACE('-')
    }

    override fun toString(): String {
        return "$screenKey${transition.symbol}"
    }
}
