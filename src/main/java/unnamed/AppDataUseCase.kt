package unnamed

/**
 * Subclasses put their work in run(). dispatch only queues them on the repository's sync flow.
 */
abstract class AppDataUseCase(
    val appData: AppDataRepository
) {

    abstract suspend fun run()

    companion object {
        @JvmStatic
        suspend fun dispatch(useCase: AppDataUseCase) {
            // This wraps the use case in an action and emits it. run() is not called here.
            useCase.appData.syncFlow.emit(
                AppDataSyncAction(useCase)
            )
        }
    }
}

/** A use case queued on the app data's sync flow by AppDataUseCase.dispatch. */
class AppDataSyncAction(val useCase: AppDataUseCase)
