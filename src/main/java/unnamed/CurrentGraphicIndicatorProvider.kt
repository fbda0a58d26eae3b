package unnamed

import android.content.Context

/**
 * The indicator whose lines the robot screen's indicator chart draws: the active one of the
 * indicator list, or null while none is active.
 */
class CurrentGraphicIndicatorProvider(
    private val currentIndicatorProvider: CurrentIndicatorProvider,
    private val context: Context,
) {
    fun getIndicator(): IndicatorDescriptor? = currentIndicatorProvider.currentIndicator.value
}

typealias GraphicIndicatorProvider = CurrentGraphicIndicatorProvider
