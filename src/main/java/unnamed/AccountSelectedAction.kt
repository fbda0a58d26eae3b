/*
 * Selects an account through the view model's use case, then tells the view model's callbacks.
 */
package unnamed

import com.api.core.backend.domain.models.responseModels.CommonAccount

internal class AccountSelectedAction(
    private val viewModel: AccountSelectionViewModel,
    private val account: CommonAccount
) {
    suspend fun run() {
        // onSelected runs only after select returns. If select throws, onSelected is never called.
        viewModel.selectAccountUseCase.select(account)
        (viewModel.callbacks as AccountSelectionCallbacks).onSelected(account)
    }
}
