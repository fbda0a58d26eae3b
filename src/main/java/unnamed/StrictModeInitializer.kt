/*
 * Creates default flag and VM configs only when they are unset, then applies the thread and VM
 * policy configurators to them.
 */
package unnamed

internal object StrictModeInitializer : (StrictModeBuilder) -> Unit {
    override fun invoke(builder: StrictModeBuilder) {
        builder.flags = (builder.flags ?: FlagConfig.FlagConfigFactory.create(false))
            .apply(ThreadPolicyConfigurator)
        builder.vmConfig = (builder.vmConfig ?: VmConfig.create(false))
            .apply(VmPolicyConfigurator)
    }
}
