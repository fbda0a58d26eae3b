package unnamed

import kotlinx.serialization.json.JsonElement

// The same three classes as beside NisySdk (sdk cluster): one copy is to stay.

/** A user-properties update sent with identify. */
class Identify(val properties: Map<String, JsonElement>)

/** A tracked event: its name and value. */
data class IdentityPair(val key: String, val value: String)

/** What the SDK learns about the user: whether they are in the control group, and their id. */
data class FingerprintData(val isControlGroup: Boolean, val userId: Long)
