/*
 * Holds a phase name and prints it as Phase('name').
 */
package unnamed

class Phase(val name: String) {
    override fun toString(): String = "Phase('$name')"
}
