/*
 * States of an operation: initial, or a failure carrying a message.
 */
package unnamed

sealed interface OperationResult {

    object Initial : OperationResult

    data class Failure(val message: String) : OperationResult
}
