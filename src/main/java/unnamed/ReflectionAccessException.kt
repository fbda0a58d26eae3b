/*
 * Wraps an IllegalAccessException in an Exception, keeping it as the cause.
 */
package unnamed

public class ReflectionAccessException(
  cause: IllegalAccessException,
) : Exception(cause)
