/*
 * Clears the auth code by emitting an empty string to duoAuthTypeOperations.
 */
package unnamed

internal suspend fun DuoAuthViewModelBase.clearAuthCodeText() = duoAuthTypeOperations.value.emit("")
