package unnamed

import io.ktor.client.call.HttpClientCall

/**
 * Thrown when the response of the [HttpClientCall] has already been received.
 */
class ResponseAlreadyReceivedException(call: HttpClientCall) : IllegalStateException() {

  /**
   * Built once when the exception is created, from the call's string form.
   */
  override val message: String = "Response already received: $call"
}
