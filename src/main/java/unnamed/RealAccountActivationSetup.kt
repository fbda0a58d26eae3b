package unnamed

/**
 * Loads the activation text and shows it once [FlowAwaiter.await] has returned.
 */
class RealAccountActivationSetup constructor(
    private val viewModel: RealAccountActivationViewModel,
    private val binding: RealAccountActivationBinding,
) {

    suspend fun injectBindings() {
        // The text is read before waiting, so the value shown is the one fetched at this point.
        var text = viewModel.textSource.getText()
        FlowAwaiter.await(viewModel)
        binding.textView.setText(text)
    }
}
