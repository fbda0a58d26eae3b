/*
 * Groups the SDK's context, executors, API, chat settings and history repository in one holder.
 */
package unnamed

class SdkDependencies(
    val sdkContext: SdkContext,
    val schedulers: ExecutorProvider,
    val sdkApi: JivoApi,
    val storage: ChatSettings,
    val historyRepository: HistoryRepository
)
