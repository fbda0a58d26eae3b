/*
 * Result variant that carries the throwable held in finalException.
 */
package unnamed

class FailedResult<T>(val finalException: Throwable) : FailedResultBase<T>()
