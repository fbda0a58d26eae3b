/*
 * Runs the view model's strategy processing first, then reports the activation click.
 */
package unnamed

class ActivationClickHandler(private val viewModel: StrategyInstructionViewModel) {

    suspend fun handle() = with(viewModel) {
        processStrategy()

        callbacks2.onActivationClick()
    }
    
}
