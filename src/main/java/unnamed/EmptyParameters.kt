/*
 * A shared Parameters instance with no names or entries, equal to any other Parameters whose
 * isEmpty returns true.
 */
package unnamed

object EmptyParameters : Parameters {
    override fun caseInsensitiveName(): Boolean = true

    override fun entries(): Set<Map.Entry<String, List<String>>> = setOf()

    override fun isEmpty(): Boolean = true

    override fun names(): Set<String> = setOf()

    override fun equals(other: Any?): Boolean = other is Parameters && other.isEmpty()

    override fun toString(): String = "Parameters ${entries()}"
}
