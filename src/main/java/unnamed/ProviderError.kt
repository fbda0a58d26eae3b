/*
 * Extends Error rather than Exception, so catch blocks for Exception do not catch it.
 */
package unnamed

class ProviderError(message: String) : Error(message)
