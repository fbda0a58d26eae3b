package unnamed

/** The app data's hook at the launch (LaunchAppThirdStepUseCase takes it; AppDataDelegate implements it). */
interface AppDataContract {
    fun onInitialize()
}
