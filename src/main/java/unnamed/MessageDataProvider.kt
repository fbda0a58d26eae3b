package unnamed

/** Source of the welcome chat's messages, in the order they are shown. */
interface MessageDataProvider {
    fun getItems(): List<WelcomeChatMessage>
}
