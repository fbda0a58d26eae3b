package unnamed

/**
 * An error as a screen shows it (ShowErrorUseCase.mapError): its kind, the backend code, the text
 * to show where the kind has one, and whether the chat button goes with it.
 */
data class ErrorState(
    val type: Type,
    val code: Int,
    val text: String? = null,
    val showHideChatButton: Boolean = false,
) {
    enum class Type { VALIDATION_ERROR, NETWORK, OUR_SERVER_ERROR, TIMEOUT, VPN, VPN_NO_INSTRUCTION, OTHER }
}
