/*
 * A closed set of indicator states, each carrying its IndicatorDescriptor; only Flagged adds an
 * enabled flag.
 */
package unnamed

sealed class IndicatorState2(
    val indicator: IndicatorDescriptor,
) {

    class Flagged(
        val enabled: Boolean,
        indicator: IndicatorDescriptor,
    ) : IndicatorState2(indicator)

    class Active(
        indicator: IndicatorDescriptor,
    ) : IndicatorState2(indicator)

    class Initial(
        indicator: IndicatorDescriptor,
    ) : IndicatorState2(indicator)
}
