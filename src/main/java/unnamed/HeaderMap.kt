/*
 * Read-only headers backed by a name-to-values map, with case-insensitive name lookup.
 */
package unnamed

import io.ktor.http.Headers
import io.ktor.util.StringValuesImpl as BaseHeaders

class HeaderMap(values: Map<String, List<String>>) : BaseHeaders(true, values), Headers {
    override fun toString(): String = "Headers ${entries()}"
}
