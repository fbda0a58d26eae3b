/*
 * Saves a new SDK token and then hands the contact info to the contacts view provider, but only if
 * the SDK instance exists.
 */
package unnamed

import com.fensanix.sdk.support.builders.ContactInfo

internal suspend fun SendContactInfoCoroutine(token: String, contactInfo: ContactInfo) {
    // A blank token or the token already stored is not written.
    if (JivoSdk.instance != null && token.isNotBlank() && token != JivoSdk.storage.token) {
        JivoSdk.storage.token = token
    }

    if (JivoSdk.instance != null) {
        (JivoSdk.component() as SdkComponentImpl).contactsViewProvider.get().prepareToSendContactInfo(contactInfo)
    }
}
