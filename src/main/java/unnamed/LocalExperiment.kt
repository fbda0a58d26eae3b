package unnamed

/** An experiment decided on the device rather than by the experiments provider: on or off. */
fun interface LocalExperiment {
    fun isEnabled(): Boolean
}
