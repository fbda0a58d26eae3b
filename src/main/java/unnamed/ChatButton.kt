package unnamed

/** The answer buttons the welcome chat can show under its messages. */
enum class ChatButton {
    READY_CREATE_ACC,
    REGISTER,
    LOGIN
}
