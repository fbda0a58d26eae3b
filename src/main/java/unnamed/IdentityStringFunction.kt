/*
 * Singleton (String) -> String that returns its input unchanged.
 */
package unnamed

object IdentityStringFunction : (String) -> String {

    override fun invoke(it: String): String = it
}
