package unnamed

/** Takes a session value as it changes (UserEmailSessionValue hands the e-mail to one). */
fun interface SessionValueReceiver {
    suspend fun receive(value: String)
}
