package unnamed

/** What the profile screen tells its view model about the nickname field. */
sealed class NicknameAction

/** The screen stopped: editing ends without saving. */
class NicknameStop : NicknameAction()

/** The keyboard's Done: the typed nickname is saved. */
class NicknameDone : NicknameAction()
