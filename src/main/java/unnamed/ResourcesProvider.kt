package unnamed

/** The figures the email and password forms show in their rules: [minLength] is the shortest password accepted. */
interface ResourcesProvider {
    fun minLength(): Int
}
