package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide event flows that screens listen to.
 */
class EventsFlowsProvider {
    /** A robot bet on the demo account was lost. */
    val demoLose = MutableSharedFlow<Unit>()

    /** A bet on the demo account was won. */
    val demoWin = MutableSharedFlow<Unit>()

    /** The account verification screen was closed (its view destroyed). */
    val verificationClosedFlow = MutableSharedFlow<Unit>()

    /** The user logs out from the account screen (sent before the session is cleared). */
    val logoutFlow = MutableSharedFlow<Unit>()

    /** Data loading milestones; EventsLoader sends ALL_DATA_LOADED after a registration. */
    val loadingEvents = MutableSharedFlow<LoadingEvent>()

    /** Registration outcomes; the robot waits here for REGISTERED. */
    val registrationEvents = MutableSharedFlow<RegistrationStatus>()

    /** Input changes on the sign-in forms; validation runs once they go quiet. */
    val stateChanges = MutableSharedFlow<Unit>()

    /** The app language was changed on the language screen (after the locale is set). */
    val languageChangedEvents = MutableSharedFlow<Unit>()

    /** The platform page is to be reloaded (an account was created or archived on it). */
    val reloadEvents = MutableSharedFlow<Unit>()

    enum class LoadingEvent { ALL_DATA_LOADED }

    enum class RegistrationStatus { REGISTERED }
}
