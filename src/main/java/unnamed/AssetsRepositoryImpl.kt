package unnamed

import com.api.core.backend.domain.models.resultModels.CommonResult
import com.api.core.backend.domain.models.resultModels.ResultError
import com.api.core.backend.domain.models.resultModels.ResultOk
import com.api.core.backend.repositories.assets.models.CommonAssets
import com.api.core.backend.repositories.assets.models.PlatformAssetApi
import com.api.core.backend.repositories.assets.models.TimeAvailability
import com.base.core.backend.modelsResponse.CommonWinPercentsChanged
import com.google.gson.Gson
import com.tinder.scarlet.Message
import com.tinder.scarlet.WebSocket
import com.welmefen.core.backend.modelsRequest.AllAssetsRequestImpl
import com.welmefen.core.backend.modelsResponse.AllAssetsResponseImpl
import com.welmefen.core.backend.modelsResponse.WinPercentsChangedImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The platform's assets over the trading WebSocket: [requestAssets] sends the all-assets request
 * (74) through the executor, [getAssets] gives its answers mapped to [PlatformAsset]s, and
 * [getWinPercentsUpdates] the pushes that carry new win percents per pair.
 */
class AssetsRepositoryImpl(
    private val executor: Dispatcher,
    wsClientProvider: WsClientProvider<*>,
) : AssetsRepository {

    private val gson = Gson()
    private val chartDataApi = (wsClientProvider as WSClientProviderImpl).chartDataApi
    private val last = MutableStateFlow<CommonAssets?>(null)

    /** Text frames as they arrive. */
    private fun <T> frames(type: Class<T>): Flow<T> = chartDataApi.observeWebSocketEvent()
        .filterIsInstance<WebSocket.Event.OnMessageReceived>()
        .mapNotNull { (it.message as? Message.Text)?.value }
        .mapNotNull { text -> runCatching { gson.fromJson(text, type) }.getOrNull() }

    /**
     * The all-assets answers, read from the start: the updater asks first and listens after, so an
     * answer that comes in between is kept until the next request.
     */
    private val answers = MutableSharedFlow<AllAssetsResponseImpl>(replay = 1).also { answers ->
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
            frames(AllAssetsResponseImpl::class.java).collect(answers::emit)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun requestAssets() {
        answers.resetReplayCache()
        executor.sendWithToken(name = ASSETS, wsra = AllAssetsRequestImpl())
    }

    override fun getAssets(): Flow<CommonResult<CommonAssets>> =
        executor.subscribe(ASSETS, answers).map { result ->
            if (result !is ResultOk) return@map result as ResultError
            val assets = result.result.getMessages().orEmpty().filterNotNull().map { it.toModel().toPlatformAsset() }
            ResultOk(CommonAssets(assets).also { last.value = it })
        }

    /** Pushes whose entries name a pair with a win percent; other frames parse to none. */
    override fun getWinPercentsUpdates(): Flow<CommonResult<CommonWinPercentsChanged>> =
        frames(WinPercentsChangedImpl::class.java)
            .mapNotNull { push ->
                push.getMessages().orEmpty().filterNotNull().filter { it.pairId.isNotEmpty() && it.percent > 0 }
                    .takeIf { it.isNotEmpty() }
                    ?.let { list -> ResultOk(CommonWinPercentsChanged(list.map { CommonWinPercentsChanged.WinPercentChange(it.pairId, it.percent) })) }
            }

    override suspend fun reset() {
        last.value = null
    }

    private fun AssetModel.toPlatformAsset(): PlatformAsset {
        val shortProfit = if (oneMinuteExpiry || fiveMinutesExpiry) winPercent else 0
        return PlatformAsset(
            code = name,
            name = title.ifEmpty { name },
            assetGroup = if (group.equals("crypto", true)) PlatformAssetApi.AssetGroup.Crypto else PlatformAssetApi.AssetGroup.Other,
            isEnabled = isActive,
            turboAvailability = TimeAvailability(shortProfit),
            binaryAvailability = TimeAvailability(if (fifteenMinutesExpiry) winPercent else 0),
            winPercent = winPercent,
        )
    }

    private companion object {
        const val ASSETS = "74"
    }
}
