package unnamed

/**
 * Applies the thread policy configuration to the flags of the receiver.
 */
val ThreadPolicyConfigurator: (FlagConfig.() -> Unit) =
    { ThreadPolicyConfig(this.flags) }
