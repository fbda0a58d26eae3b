package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.api.core.backend.repositories.user.models.common.CommonUser
import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.support.builders.ContactInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** Starts telling the support chat who the user is, and follows the user's sign-in and sign-out. */
interface ChatInitializerApi {
    fun subscribeOnUpdates()
    fun forceSendClientInfo()
}

/**
 * What the support chat is told of the user: the contact info (the signed-in user's nickname and
 * e-mail) and the session's values (shown to the agents as custom data, one per key).
 */
class ChatInfoSource(private val appData: AppDataRepository) {
    private val values = MutableStateFlow<Map<SessionKey, String>>(emptyMap())

    fun getContactInfoFlow(): Flow<ContactInfo> =
        appData.userState.filterNotNull().map { user: CommonUser -> ContactInfo(user.nickname, user.email) }.distinctUntilChanged()

    fun getCustomDataFlow(): Flow<List<CustomData>> = values.map { all -> all.map { (key, value) -> CustomData(key.name, value) } }

    fun setValue(key: SessionKey, value: String) = values.update { it + (key to value) }
}

/** Takes the session value's values into the chat's info as they come. */
suspend fun SessionValue.initialize(receiver: ChatInfoSource) = valueFlow.collect { receiver.setValue(key, it) }

/** Whether the support chat's messages count for the app (the chat is on for the user). */
class SupportMessagesDataMapManager {
    private val enabled = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}

/** The time the user's chat identity was first made, kept so that the chat token stays the same. */
class ChatUniqueInitValueUseCase(preferencesRepository: PreferencesRepository) : PreferenceLong(preferencesRepository) {
    override val keyName = "CHAT_UNIQUE_INIT_VALUE"
    override val key: Preferences.Key<Long> = longPreferencesKey(keyName)

    /** 0: not made yet. */
    override val defaultValue: Long = 0L
}

/** The SDK's graph under the name the contact info's sender casts it to. */
typealias SdkComponentImpl = ServiceComponent

/**
 * The app's chat initializer over the core graph: the app's name, ad id, user-lookup link and the
 * device's FCM token as session values.
 */
fun chatInitializer(core: CoreComponent): ChatInitializerApi {
    val context = core.contextModule.get()
    val account = core.accountSessionProvider.get()
    return ChatInitializerBase(
        ChatInfoSource(core.appDataRepositoryProvider.get()),
        SupportMessagesDataMapManager(),
        setOf(
            AppNameSessionValue(context), AdIdSessionValue(account), UserLookupSessionValue(account),
            FCMTokenSessionValue(FirebaseCloudMessagingManager(core.appDataRepositoryProvider.get())),
        ),
        ChatUniqueInitValueUseCase(core.preferencesStorageProvider.get()),
        core.appDataRepositoryProvider.get(),
    )
}
