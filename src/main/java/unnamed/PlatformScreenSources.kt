package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The parts [PlatformViewModel] takes, over the app's data: the platform counts as loaded when the
 * remote config arrives within [LOAD_TIMEOUT_MS] (else the screen offers the platform's app, the
 * "loads for a long time" dialog, whose text ends with the app's link); after [DIALOG_LIMIT] offers
 * the limit is reached. The app is opened when installed, else its link (or store page) is. The
 * first time the platform is ready its push handler is marked; activations are the user's enabled
 * state changing.
 */
class PlatformScreenSources(
    private val context: Context,
    private val appData: AppDataRepository,
    private val platformInstalled: PlatformInstalledUseCaseApi,
    private val firstPlatformEnter: PushHandler,
) : PlatformDialogDataSource, PlatformLoadingSource, PlatformLimitChecker, WebViewPreloadingReadySource,
    WebViewPreloader, PlatformAppDownloader, PlatformReadyUseCase, PlatformActivationProvider {

    private var offers = 0

    override val preloadingFlag = MutableStateFlow(false)

    override val activationEvents: Flow<Boolean> get() = appData.isUserEnabled.drop(1)

    override fun dialogFlow(): Flow<String> = flow {
        emit(appData.commonConfig.filterNotNull().first().platformAppLink.orEmpty())
    }

    override fun loadingFlow(): Flow<Boolean> = flow {
        emit(withTimeoutOrNull(LOAD_TIMEOUT_MS) { appData.commonConfig.filterNotNull().first() } != null)
    }

    override suspend fun isLimitReached(): Boolean = ++offers > DIALOG_LIMIT

    /** A new page is coming: the web view is preloaded again once it has finished. */
    override fun signalWebViewAboutToLoadNewPage() {
        preloadingFlag.value = false
    }

    override suspend fun downloadOrOpen() {
        val intent = if (platformInstalled.checkOptionsInstalled()) {
            context.packageManager.getLaunchIntentForPackage(platformInstalled.getOptionsPackage()) ?: return
        } else {
            val config = appData.commonConfig.filterNotNull().first()
            Intent(Intent.ACTION_VIEW, Uri.parse(config.platformAppLink
                ?: "market://details?id=${config.platformPackageName.orEmpty()}"))
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override suspend fun execute() {
        if (!firstPlatformEnter.isSent()) firstPlatformEnter.markSent()
    }

    companion object {
        const val LOAD_TIMEOUT_MS = 10_000L
        const val DIALOG_LIMIT = 3
    }
}
