/*
 * Pairs an indicator with optional parameters and a buttons-visibility flag.
 */
package unnamed

data class IndicatorWithParams(val indicator: IndicatorDescriptor, val params: IndicatorParam?, val showButtons: Boolean)
