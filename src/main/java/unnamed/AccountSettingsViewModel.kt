/*
 * Turns taps on account settings rows into callback calls. For the rate-us row, it builds a rating
 * dialog and shows it inside viewModelScope. The dialog's lambdas send star counts to analytics or
 * save the rating, and every analytics event carries the ACCOUNT category name.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    private val accountCallbacks: AccountSettingsCallbacks,
    private val showDialogUseCase: ShowAlertDialogUseCase,
    private val packageNameProvider: PackageNameProvider,
    private val eventManagerApi: EventManagerApi,
    private val appRatingProvider: AppRatingProvider,
) : AccountSettingsActions() {

    // Аналитика
    private val eventCategory = AnalyticsCategory.ACCOUNT.name

    override fun onLogoutClick() {
        accountCallbacks.logout()
    }

    /**
     * Обработчик нажатия на "Оцени нас".
     */
    override fun onRateUsClick() {
        viewModelScope.launch {
            // Тестовая сборка отличается от релизной только суффиксом ".test"
            val packageName = packageNameProvider.context.packageName.removeSuffix(".test")
            // The lambdas are only stored in the model here; when they run is up to the dialog
            // shown by showDialogUseCase.
            val dialog = DialogModel.OpenChatDialog(
                packageName = packageName,
                openChatAction = { accountCallbacks.openChat() },
                noActionIfRated = { starCount: Int ->
                    eventManagerApi.sendRatingEvent(eventCategory, starCount)
                },
                closeAction = { starCount: Int ->
                    eventManagerApi.sendRatingCloseEvent(starCount, eventCategory, null)
                },
                activeAction = { rating: Int, isRated: Boolean ->
                    viewModelScope.launch {
                        // Each activeAction call starts a new coroutine in viewModelScope, so the
                        // save is cancelled if the ViewModel is cleared.
                        appRatingProvider.saveRating(rating, isRated)
                    }
                }
            )
            showDialogUseCase.show(
                model = dialog,
                fragmentManager = null,
                priority = null
            )
            // This is sent only once show returns, after the dialog has been handed over.
            eventManagerApi.sendRateUsClickEvent(eventCategory)
        }
    }

    override fun onFeedbackClick() {
        accountCallbacks.openFeedback()
    }

    /** The settings row opens the settings screen. */
    override fun onSubmit() {
        accountCallbacks.openSettings()
    }
}
