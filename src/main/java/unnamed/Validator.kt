package unnamed

/** Checks a text field's input: its maximum length (null when there is none) and whether the text is valid. */
interface Validator {
    fun getLength(): Int?

    fun isValidText(text: String): Boolean
}
