/*
 * Suspend action that does no work and returns true.
 */
package unnamed

class ExitTutorialAction(

) : suspend () -> Boolean {

    override suspend operator fun invoke(): Boolean = true
}
