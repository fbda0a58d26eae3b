/*
 * Publishes the current user's e-mail taken from the user state. EmailFlow maps each user value to
 * its email, giving null when there is no user. setEmail collects that flow and passes each value
 * to a receiver, with null replaced by an empty string. valueFlow wraps setEmail, so its
 * collectors get those same non-null strings. Because userState is a StateFlow, these collections
 * run until they are cancelled.
 */
package unnamed

import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class UserEmailSessionValue(appData: AppDataRepository) : SessionValue {

    override val key = SessionKey.EMAIL_KEY

    private val emailFlow = EmailFlow(appData.userState)

    /** The e-mail as the chat is told it: what [setEmail] hands on. */
    override val valueFlow: Flow<String> = flow { setEmail { emit(it) } }

    suspend fun setEmail(emailSetter: SessionValueReceiver) {
        emailFlow.collect(EmailCollector(emailSetter))
    }

    /**
     * Returns the raw flow, so null is kept here and not turned into an empty string.
     */
    fun getEmailFlow(): Flow<String?> {
        return emailFlow
    }

    private class EmailFlow(
        private val userState: StateFlow<CommonUser?>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            userState.collect(EmailMapCollector(collector))
        }

        private class EmailMapCollector(
            private val collector: FlowCollector<String?>,
        ) : FlowCollector<CommonUser?> {
            override suspend fun emit(value: CommonUser?) {
                collector.emit(value?.email)
            }
        }
    }

    private class EmailCollector(
        private val emailSetter: SessionValueReceiver,
    ) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // For example, after sign-out the user is null and the receiver gets "".
            emailSetter.receive(value ?: "")
        }
    }
}
