package unnamed

/**
 * The app flows that experiments switch on or off; each is known to the experiments provider by
 * its name.
 */
enum class FlowType : Experiment {
    AI_STRATEGY,
    CURRENT_INVESTMENT,
    RE_REGISTRATION_FLOW,
    SUBSCRIPTION
}
