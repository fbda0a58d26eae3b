/*
 * A Request that carries a Target with any type argument.
 */
package unnamed

import java.util.UUID

internal class TargetRequest(
    requestId: UUID,
    val target: Target<*>,
) : Request
