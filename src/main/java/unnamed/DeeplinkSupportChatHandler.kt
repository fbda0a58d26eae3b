package unnamed

class DeeplinkSupportChatHandler(
  private val deeplinkManagerCallbacks: DeeplinkManagerCallbacks,
) : DeeplinkDestinationHandler<DeeplinkDestination> {
  // region ######## DESTINATION HANDLER PROPERTIES ########

  override val key: DeeplinkAction = DeeplinkAction.NAVIGATE_TO_SUPPORT_CHAT

  // endregion ######## DESTINATION HANDLER PROPERTIES ########

  // region ######## DESTINATION HANDLER FUNCTIONS ########

  override fun handle(destination: DeeplinkDestination) {
    // The destination is ignored. Every deeplink with this key opens the support chat the same
    // way.
    deeplinkManagerCallbacks.openSupportChat()
  }

  // endregion ######## DESTINATION HANDLER FUNCTIONS ########
}
