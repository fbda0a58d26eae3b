/*
 * Holds three parallel series of doubles as a CalcResult and gives them value semantics. Equality,
 * hashing and text all use array contents, because plain arrays compare by identity.
 */
package unnamed

class ADXOutput(
    val adx: DoubleArray = DoubleArray(1),
    val adxPos: DoubleArray = DoubleArray(1),
    val adxNeg: DoubleArray = DoubleArray(1),
) : CalcResult {

    /**
     * Two results are equal only when each of the three arrays matches element by element. An
     * instance of another class, even a subclass, never equals this one, because the classes must
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ADXOutput
        if (!adx.contentEquals(other.adx)) return false
        if (!adxPos.contentEquals(other.adxPos)) return false
        if (!adxNeg.contentEquals(other.adxNeg)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = adx.contentHashCode()
        result = 31 * result + adxPos.contentHashCode()
        result = 31 * result + adxNeg.contentHashCode()
        return result
    }

    override fun toString(): String =
        "ADXOutput(adx=${adx.contentToString()}, adxPos=${adxPos.contentToString()}, adxNeg=${adxNeg.contentToString()})"
}
