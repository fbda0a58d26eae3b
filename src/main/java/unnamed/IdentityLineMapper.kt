/*
 * A singleton function object that returns each line string unchanged.
 */
package unnamed

public object IdentityLineMapper : (String) -> String {
    override fun invoke(line: String): String {
        return line
    }
}
