/*
 * Presents a finished call and its response data as a response object, taking the status, version,
 * timing, headers and coroutine context straight from that data.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CallResponse(
	call: aq3,
	responseData: HttpResponseData,
) : AbstractHttpResponse() {

	override val request: aq3 = call
	override val coroutineContext: CoroutineContext = responseData.callContext
	override val status: zs3 = responseData.statusCode
	override val version: ur3 = responseData.version
	override val requestTime: GmtDate = responseData.requestTime
	override val responseTime: GmtDate = responseData.g
	/**
	 * A body of any other type is replaced by the default from iq0.a.b instead of failing the
	 * cast.
	 */
	override val content: iq0 = responseData.body as? iq0 ?: iq0.a.b.value
	override val headers: qm3 = responseData.headers
}
