/*
 * A verification callback that does nothing, used as onVerification's default value.
 */
package unnamed

object NoOpVerificationCallback : () -> Unit {
    override fun invoke() {

    }
}
