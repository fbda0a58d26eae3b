package unnamed

import android.util.Log
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.support.builders.ContactInfo
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import java.lang.ref.WeakReference
import javax.crypto.SecretKey
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Connects the app's contact info, custom data and login state to the chat SDK. It also passes the
 * SDK's boolean toggle on to the support-message data map manager through onToggle.
 */
class ChatInitializerBase(
    private val chatInfoBuilder: ChatInfoSource,
    private val supportMessagesDataMapManager: SupportMessagesDataMapManager,
    private val sessionValues: Set<@JvmSuppressWildcards SessionValue>,
    private val chatUniqueInitValueUseCase: PreferenceLong,
    private val appData : AppDataRepository
) : BooleanToggleListener, ChatInitializerApi {

    /**
     * If the SDK is already initialized, the current session state goes to onToggle right away.
     * The listener list holds only a weak reference, so registering does not keep this object
     * alive.
     */
    init {
        if (JivoSdk.isSdkInitialized()) {
            onToggle(JivoSdk.serviceComponent().sessionStateProvider.get().state.value)
        }
        JivoSdk.listeners.add(WeakReference(this))

    }

    private val chatInfoFlow = ChatInfoFlow(chatInfoBuilder.getContactInfoFlow())
    private val customDataFlow = CustomDataFlow(chatInfoBuilder.getCustomDataFlow())

    private suspend fun sendContactInfo(contactInfo: ContactInfo) {
        try {
            // A stored value of zero counts as unset. In that case the current milliseconds are
            // written back through fetchFresh, and that same number is signed, so later calls
            // reuse the stored value.
            val timeStamp = chatUniqueInitValueUseCase.flow.first().takeIf { it != 0L }
                ?: System.currentTimeMillis().also { initValue -> chatUniqueInitValueUseCase.fetchFresh { initValue } }

            // HMAC key used to sign the chat user token
            val key: SecretKey = Keys.hmacShaKeyFor("REPLACE_WITH_JWT_SIGNING_SECRET_OF_AT_LEAST_32_BYTES".toByteArray())
            // The token carries two claims, the contact name and the init value, and is signed
            // with HS256 into a compact string.
            val jwsToken = Jwts.builder()
                .claim("name", contactInfo.name)
                .claim("initValue", timeStamp)
                .signWith(key, SignatureAlgorithm.HS256)
                .compact()

            // The SDK hand-off runs on the main thread.
            withContext(Dispatchers.Main) {
                SendContactInfoCoroutine(jwsToken, contactInfo)
            }
        } catch (e: IllegalStateException) {
            Log.e("CHAT_INIT", "Got error when initializing chat info", e)
        }
    }


    private suspend fun sendCustomData(customData: List<CustomData>) {
        try {
            // Each list waits ten seconds before it is sent. Because collect handles items one at
            // a time, newer lists queue behind this delay.
            delay(10.seconds)
            withContext(Dispatchers.Main) {
                // The lambda object is invoked with the main-thread coroutine scope as its
                // argument.
                SendCustomDataSuspendLambda(customData)(this)
            }
        } catch (e: IllegalStateException) {
            Log.e("CHAT_INIT", "Got error when send custom data", e)
        }
    }


    /**
     * Starts one Default-dispatcher coroutine per session value, plus three long-running
     * collectors on AppScope. Each call starts another full set.
     */
    override fun subscribeOnUpdates() {
        sessionValues.forEach {
            AppScope.launch(Dispatchers.Default) {
                it.initialize(chatInfoBuilder)
            }
        }

        AppScope.launch(Dispatchers.Default) {
            chatInfoFlow.collect(::sendContactInfo)
        }

        AppScope.launch(Dispatchers.Default) {
            customDataFlow.collect { sendCustomData(it) }
        }

        AppScope.launch(Dispatchers.Default) {
            // Mapping to a logged-in flag with distinctUntilChanged means the block runs only on
            // login or logout transitions, not on every user update.
            appData.userState.map { user: CommonUser? -> user != null }.distinctUntilChanged().collect {
                if (!it) {
                    withContext(Dispatchers.Main) {
                        if (JivoSdk.isSdkInitialized()) {
                            // On logout, the stored token and the session state are cleared, but
                            // only when the SDK is initialized.
                            JivoSdk.storage.token = ""

                            JivoSdk.serviceComponent().sessionStateProvider.get().clear()
                        }
                    }
                } else {
                    (appData.optionalState.value as String?)?.let {
                        withContext(Dispatchers.Main) {
                            JivoSdk.setUserToken(it)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        JivoSdk.storage.setChatEnabled(true)
                    }
                }
            }
        }
    }

    /**
     * Suspends until the first contact info with a non-empty name arrives, then sends it once.
     */
    override fun forceSendClientInfo() {
        AppScope.launch {
            val info = chatInfoFlow.first()
            sendContactInfo(info)
        }
    }


    /**
     * The state from the SDK listener is forwarded unchanged.
     */
    override fun onToggle(state: Boolean) {
        supportMessagesDataMapManager.setEnabled(state)
    }

    /**
     * Emits only contact infos whose name is neither null nor empty; all others are silently
     * dropped.
     */
    class ChatInfoFlow(private val source: Flow<ContactInfo>) : Flow<ContactInfo> {
        override suspend fun collect(collector: FlowCollector<ContactInfo>) {
            source.collect {
                when {
                    it.name.isNullOrEmpty() -> {

                    }

                    else -> {
                        collector.emit(it)
                    }
                }
            }
        }
    }

    /**
     * Emits only non-empty lists, so an empty list never triggers a send.
     */
    class CustomDataFlow(private val source: Flow<List<CustomData>>) : Flow<List<CustomData>> {
        override suspend fun collect(collector: FlowCollector<List<CustomData>>) {
            source.collect {
                when {
                    it.isNotEmpty() -> collector.emit(it)
                    else -> {}
                }
            }
        }
    }

}
