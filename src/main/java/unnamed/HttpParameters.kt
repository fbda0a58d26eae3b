/*
 * Ktor Parameters over a name-to-values map, case-insensitive because true is passed to
 * StringValuesImpl. toString prints the entries after "Parameters ".
 */
package unnamed

import io.ktor.http.Parameters as HttpParametersApi
import io.ktor.util.StringValuesImpl as BaseParameters

/**
 * Value abstraction for http parameters
 */
internal class HttpParameters(values: Map<String, List<String>>) : BaseParameters(true, values), HttpParametersApi {

    override fun toString(): String = "Parameters " + entries()
}
