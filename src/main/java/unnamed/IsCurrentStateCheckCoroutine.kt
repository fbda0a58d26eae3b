/*
 * Checks that the initial value is neither a DataState nor a FailedResult, and is still the
 * current state.
 */
package unnamed

class IsCurrentStateCheckCoroutine(private val initial: Any?) {

    var currentState: Any? = null

    /**
     * The check uses reference identity (===), so an equal but distinct state object makes the
     * result false.
     */
    fun check() = initial.let { it !is DataState && it !is FailedResult } && currentState === initial
}
