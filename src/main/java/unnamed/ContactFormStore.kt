package unnamed

import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.support.builders.ContactInfo
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * The user's contacts as the chat holds them: the contact info the app or the contact form gave,
 * whether it has reached the chat server, the custom data, and the contact form when shown.
 */
data class ContactsState(
    val contactInfo: ContactInfo? = null,
    val hasSentContactInfo: Boolean = false,
    val customData: List<CustomData> = emptyList(),
    val form: ContactForm? = null,
    val loading: Boolean = false,
)

/**
 * Sends the user's contacts to the chat server over its socket (atom/me.contacts, the contact info
 * as JSON; atom/me.custom_data): at once while connected, else once the socket connects. The push
 * token the device got is kept here for the server (PushTokenSocketHandler).
 */
class ContactFormStore(
    schedulers: ExecutorProvider,
    private val storage: ChatSettings,
    private val moshi: Moshi,
    private val transmitter: MessageTransmitter,
    private val connection: StateHolder,
) : ContactsView {
    private val state = MutableStateFlow(ContactsState())

    init {
        (connection as? ConnectionStateStore)?.connectedListeners?.add { sendPending(); sendCustomData(null) }
    }

    override fun observeState(): StateFlow<ContactsState> = state.asStateFlow()

    override fun prepareToSendContactInfo(contactInfo: ContactInfo?) {
        contactInfo?.let { info -> state.update { it.copy(contactInfo = info, hasSentContactInfo = false) } }
        if ((connection as? ConnectionStateStore)?.current == ConnectionState.Connected) sendPending()
    }

    override fun sendCustomData(customData: List<CustomData>?) {
        customData?.let { data -> state.update { it.copy(customData = data) } }
        val data = state.value.customData
        if (data.isNotEmpty()) {
            transmitter.dispatch(SocketMessage("atom/me.custom_data", moshi.adapter(Array<CustomData>::class.java).toJson(data.toTypedArray())))
        }
    }

    /** The contact info not yet sent, sent now (the socket has connected). */
    fun sendPending() {
        val info = state.value.contactInfo ?: return
        if (state.value.hasSentContactInfo) return
        transmitter.dispatch(SocketMessage("atom/me.contacts", moshi.adapter(ContactInfo::class.java).toJson(info)))
        state.update { it.copy(hasSentContactInfo = true, loading = false) }
    }

    override fun setLoading(isLoading: Boolean) = state.update { it.copy(loading = isLoading) }

    override fun showContactForm(form: ContactForm) = state.update { it.copy(form = form) }

    override fun newPushToken(): String? = storage.pushToken.takeIf { it.isNotBlank() }
}
