package unnamed

/**
 * Value abstraction for http parameters
 */
internal class HttpParameters(values: Map<String, List<String>>) : BaseParameters(values), HttpParametersApi {

    /**
     * Puts "Parameters " in front of the entries' string form.
     */
    override fun toString(): String = "Parameters " + entries()
}
