/*
 * For each socket message with non-null text, stores the text as the profile id. It then runs a
 * task on the executor from getSchedulerFactory() that asks contactFormRepository for a new push
 * token. If a token comes back, the task passes it to a use case freshly taken from the provider.
 * Messages with null text are ignored.
 */
package unnamed

import com.fensanix.sdk.model.pojo.socket.SocketMessage

class PushTokenSocketHandler(
        val profileRepository: ProfileRepository,
        val updatePushTokenUseCaseProvider: Provider<UpdatePushTokenUseCase>,
        val schedulers: ExecutorProvider,
        val contactFormRepository: ContactsView) : SocketMessageListener {

        override fun onMessage(message: SocketMessage) {
                val receivedProfileData = message.text
                if (receivedProfileData != null) {
                        profileRepository.id = receivedProfileData
                        schedulers.getSchedulerFactory().execute {
                                contactFormRepository.newPushToken()
                                        ?.let { pushToken ->
                                                updatePushTokenUseCaseProvider.get().invoke(pushToken)
                                        }
                        }
                }
        }
}
