/*
 * A logout callback that does nothing, used as onLogout's default value.
 */
package unnamed

object NoOpLogoutCallback : () -> Unit {
    override fun invoke() {

    }
}
