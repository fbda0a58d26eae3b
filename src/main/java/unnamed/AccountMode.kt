package unnamed

/**
 * Which kind of account the user trades on.
 */
enum class AccountMode {
    DEMO,
    REAL,
}
