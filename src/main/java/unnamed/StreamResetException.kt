/*
 * Exception carrying the HTTP/2 error code of a reset stream, with the code shown in its message.
 */
package unnamed

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

@Suppress("RedundantVisibilityModifier", "MemberVisibilityCanBePrivate")
public class StreamResetException public constructor(
  @JvmField public val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
