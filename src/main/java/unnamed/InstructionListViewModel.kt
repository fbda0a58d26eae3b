/*
 * Exposes the instruction list flow of the save use case; instructionListFlow() is called once,
 * when the view model is built.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

internal class InstructionListViewModel(
    callbacks: InstructionListCallbacks,
    instructionListSaveUseCase: InstructionListSaveUseCase,
) : CallbackComponent(callbacks) {

    val instructionListFlow: Flow<InstructionList> = instructionListSaveUseCase.instructionListFlow()

}
