package unnamed

/**
 * What the user is doing with a chart: scaling, dragging, or holding a highlight. The field names
 * are the ones the indicator chart's named arguments give.
 */
data class ChartActionState(val scale: Boolean, val drag: Boolean, val highlight: Boolean) {
    companion object {
        /**
         * A copy where each field whose bit is set in [mask] (1 scale, 2 drag, 4 highlight) keeps
         * the state's value and the others take the given values in order.
         */
        fun copyWithMask(state: ChartActionState, first: Boolean, second: Boolean, mask: Int): ChartActionState {
            val given = ArrayDeque(listOf(first, second))
            fun next(bit: Int, current: Boolean) =
                if (mask and bit != 0) current else given.removeFirstOrNull() ?: current
            val scale = next(1, state.scale)
            val drag = next(2, state.drag)
            val highlight = next(4, state.highlight)
            return ChartActionState(scale, drag, highlight)
        }
    }
}

/** A chart that keeps its [ChartActionState] and enters the bet, idle and drag states. */
interface ChartActionStateHolder {
    var chartActionState: ChartActionState
    fun enterBetUpState()
    fun enterBetDownState()
    fun enterIdleState()
    fun enterDragState()
}
