package unnamed

import java.io.IOException

/**
 * The message embeds errorCode, which is also exposed as a JVM field.
 */
@Suppress("RedundantVisibilityModifier", "MemberVisibilityCanBePrivate")
public class StreamResetException public constructor(
  @JvmField public val errorCode: ErrorCode
) : IOException("stream was reset: $errorCode")
