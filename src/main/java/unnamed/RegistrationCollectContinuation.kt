/*
 * Calls onRegistered(true) on each REGISTERED event, but only while registration is awaited.
 */
package unnamed

internal suspend fun RobotTrading.collectRegistration() {
    eventsProvider.registrationEvents.collect {
        if (it == EventsFlowsProvider.RegistrationStatus.REGISTERED) {
            if (awaitingRegistration.value) onRegistered(true)
        }
    }
}
