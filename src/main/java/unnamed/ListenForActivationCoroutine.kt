package unnamed

/**
 * Collects the activation events and forwards every `true` value
 * to the view model's activation flow.
 */
class ListenForActivationCoroutine(private val viewModel: PlatformViewModelBase) {

    suspend operator fun invoke() {
        // Suspends until the events flow completes; each call uses a new collector.
        viewModel.activationProvider.activationEvents.collect(ActivationCollector(viewModel))
    }
}
