package unnamed

/** by default nothing calculated */
data class DefaultIndicatorOutput(val output: DoubleArray = doubleArrayOf(0.0)) :
    IndicatorOutput {
    /** The calculators read the computed values under this name. */
    val values: DoubleArray get() = output

    /**
     * Arrays compare by reference in generated data class equality, so output is compared by
     * content here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != DefaultIndicatorOutput::class.java) return false

        other as DefaultIndicatorOutput

        if (!output.contentEquals(other.output)) return false

        return true
    }

    /**
     * Kept consistent with equals by hashing the array contents.
     */
    override fun hashCode(): Int {
        return output.contentHashCode()
    }
}
