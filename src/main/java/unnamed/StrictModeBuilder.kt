package unnamed

/**
 * The strict-mode settings that StrictModeInitializer fills: the thread flags and the VM
 * configuration, each made by the initializer when unset.
 */
class StrictModeBuilder {
    var flags: FlagConfig? = null
    var vmConfig: VmConfig? = null
}

/** The VM side of the strict-mode settings; like FlagConfig, it keeps no flag of its own. */
class VmConfig private constructor(val enabled: Boolean) {
    companion object {
        fun create(enabled: Boolean) = VmConfig(enabled)
    }
}

/** The thread policy made from the flags' set (ThreadPolicyConfigurator). */
class ThreadPolicyConfig(val flags: FlagConfig.FlagSet)

/** Applies the VM policy configuration; the code names no VM policy to apply. */
val VmPolicyConfigurator: (VmConfig.() -> Unit) = { }
