/*
 * Applies chat SDK settings from string resources, enables the SDK and routes its callback through
 * MainActivityOpenIntentInvoker bound to the app, all before the app's chat initializer subscribes
 * to updates.
 */
package unnamed

class JivoInitCoroutine(private val app: App) {
    // Configures the chat SDK and then starts the chat initializer
    operator fun invoke() {
        val builder1 = JivoConfig.Builder()
            .setWelcomeMessage(R.string.welcome_message_placeholder_bot)
            .setOfflineMessage(R.string.offline_message_placeholder_bot)
            .setEnabled(true)
            .setCallback(
                MainActivityOpenIntentInvoker(
                    activity = app
                )
            )
        JivoSdk.setConfig(builder1.build())
        app.chatInitializer.subscribeOnUpdates()
    }
}
