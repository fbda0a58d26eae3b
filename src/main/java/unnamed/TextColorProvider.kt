package unnamed

/** The colour a list row's text takes while the row is disabled (DisabledTextColorProvider). */
interface TextColorProvider {
    val textDisabledColor: Int
}
