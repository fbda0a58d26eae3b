package unnamed

/** Something that holds a number as text, such as an entered amount. */
interface NumericSource {
    val text: String
}
