/*
 * Holds an agent id, a timestamp and an insight string as value data.
 */
package unnamed

data class TypingInfo constructor(
    val agentId: Long,
    val timestamp: Long,
    val insight: String,
)
