package unnamed

/**
 * A function object that returns the pair's first number as a Float and ignores the second.
 */
object FloatValueMapper : (Pair<Number, Number>) -> Float {
    override fun invoke(pair: Pair<Number, Number>): Float {
        return pair.first.toFloat()
    }

}
