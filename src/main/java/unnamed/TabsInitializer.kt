package unnamed

/**
 * Read once, on the first tab tap: whether tab taps are reported as transitions from the account
 * screen, as the backend config's account transition event says (IsAccountEventEnabled).
 */
typealias TabsInitializer = IsAccountEventEnabled
