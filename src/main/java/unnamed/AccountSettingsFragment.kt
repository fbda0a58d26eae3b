package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels

/**
 * The account tab's settings part: the rows settings (the settings screen, with the language),
 * rate us and feedback, each handed to [AccountSettingsViewModel].
 */
class AccountSettingsFragment(
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<AccountSettingsViewModel, AccountSettingsPartBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountSettingsPartBinding =
        AccountSettingsPartBinding::inflate

    override fun viewModelLazy() = viewModels<AccountSettingsViewModel> { viewModelFactory }

    override fun setup() {
        with(binding) {
            SettingsViewHolder(settingsItem).show(R.drawable.ic_right_arrow, StringResourceIds.settings_text, StringResourceIds.language_text)
            SettingsViewHolder(rateUsItem).show(R.drawable.ic_information, StringResourceIds.rate_us, StringResourceIds.rate_us_description)
            SettingsViewHolder(feedbackItem).show(R.drawable.ic_footer_mail, StringResourceIds.contact_us, StringResourceIds.chat_with_support_text)
            settingsItem.root.setOnClickListener { viewModel.onSubmit() }
            rateUsItem.root.setOnClickListener { viewModel.onRateUsClick() }
            feedbackItem.root.setOnClickListener { viewModel.onFeedbackClick() }
        }
    }

    private fun SettingsItemView.show(icon: Int, header: Int, description: Int) {
        getIcon().loadResource(icon)
        getHeaderText().setText(header)
        getDescriptionText().setText(description)
    }
}
