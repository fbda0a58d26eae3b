/*
 * Accepts text that is 3 to 15 characters long and has no space.
 */
package unnamed

class UsernameValidator: Validator {
    override fun getLength(): Int? {
        return null
    }

    override fun isValidText(text: String): Boolean {
        return text.length in 3 until 16 && !text.contains(" ")
    }
}
