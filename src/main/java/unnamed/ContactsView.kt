package unnamed

import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.support.builders.ContactInfo
import kotlinx.coroutines.flow.StateFlow

interface ContactsView {

    /**
     * Defaults declared here apply to every implementation; overriding functions cannot redeclare
     * them.
     */
    fun prepareToSendContactInfo(contactInfo: ContactInfo? = null)

    fun sendCustomData(customData: List<CustomData>? = null)

    fun observeState(): StateFlow<ContactsState>

    fun setLoading(isLoading: Boolean)

    fun showContactForm(form: ContactForm)

    /** The device's push token for the chat server, or null when there is none. */
    fun newPushToken(): String?

}
