package unnamed

import com.google.gson.JsonObject

/**
 * One message of the socket's news stream (a deposit event among them) or a deep link's
 * parameters, still as JSON; readers convert it with Gson into the response they expect.
 */
typealias DepositEvent = JsonObject
