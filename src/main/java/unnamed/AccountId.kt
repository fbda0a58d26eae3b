package unnamed

/**
 * Not a data class, so two instances with the same id are not equal.
 */
class AccountId(val id: AccountIdentifier)

/** An account's id, as CommonAccount holds it. */
typealias AccountIdentifier = Long
