package unnamed

/**
 * The calculators that run on the device, found by the indicator name the settings hold: the
 * single indicators, the summary and the AI.
 */
class LocalDirectionCalculatorsProviderImpl(
    private val directionCalculators: Set<@JvmSuppressWildcards DirectionCalculator>,
    private val summaryDirectionCalculator: SummaryDirectionCalculator,
    private val aiDirectionCalculator: AIDirectionCalculator,
) {
    /** Throws NoSuchElementException for a name no local calculator has. */
    fun getLocalDirectionCalculator(indicatorName: String): DirectionCalculator =
        (directionCalculators + summaryDirectionCalculator + aiDirectionCalculator)
            .first { it.indicatorName == indicatorName }
}
