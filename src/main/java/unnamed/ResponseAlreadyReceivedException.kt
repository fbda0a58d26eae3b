package unnamed

/**
 * Thrown when the response of the [HttpCall] has already been received.
 */
class ResponseAlreadyReceivedException(call: HttpCall) : IllegalStateException() {

  /**
   * Built once when the exception is created, from the call's string form.
   */
  override val message: String = "Response already received: $call"
}
