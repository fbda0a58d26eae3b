/*
 * Handles a session Begin event in the Idle state. It maps the user to a session id, registers a
 * device for that session, and transitions to Started carrying the device, user and session ids.
 */
package unnamed

class TransactionLambda(
    private val config: BuilderConfigLambda,
    private val transactionScope: StateGraph.Builder.StateScope,
) : Function2<TransactionState.Idle, TransactionEvent.Session.Begin, Any?> {
    override fun invoke(p1: TransactionState.Idle, p2: TransactionEvent.Session.Begin): Any? {
        val sessionId: Long = config.outer.owner.dbConfig.userIdToSessionId(p1.userId)
        val deviceId: DeviceId = DeviceRegistry.registerDeviceId(config.outer.owner, sessionId)
        val tx = TransactionState.Started(deviceId, p1.userId, sessionId)
        return transactionScope.transitionTo(p1, tx, null)
    }
}
