/*
 * Exits the tutorial in a fixed order: it sends the INTRO analytics defaults, calls fetchFresh on
 * the tutorial-passed use case with a lambda returning true, and then fires the done-click
 * callback.
 */
package unnamed

class ExitTutorialCoroutine(
    val viewModel: TutorialViewModelBase
) {

    suspend fun invokeSuspend() {
        viewModel.reporter.sendDefaults(
            AnalyticsTriggerType.INTRO
        )

        viewModel.tutorialPassedValueUseCase.fetchFresh { true }

        viewModel.tutorialCallback.onDoneClick()
    }
}
