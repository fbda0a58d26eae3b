package unnamed

/**
 * A local experiment: whether the app shows its stub (the demo shown in place of the platform).
 * Its group is the config's is_show_stub ([appData]'s config, once fetched); without a config, or
 * built without one, it is off.
 */
class StubLocalExperiment @JvmOverloads constructor(private val appData: AppDataRepository? = null) {
    fun isEnabled(): Boolean = appData?.commonConfig?.value?.isShownStub == true
}
