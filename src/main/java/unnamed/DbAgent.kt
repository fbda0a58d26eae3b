/*
 * Holds one agent record: a numeric id plus name, title and photo strings.
 */
package unnamed

data class DbAgent(val id: Long, val name: String, val title: String, val photo: String)
