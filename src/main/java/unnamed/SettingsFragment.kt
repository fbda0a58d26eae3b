/*
 * Shows the settings screen. It binds three view-model flows (one-click deals, one-click stop,
 * language) to the switches and the language button, and wires taps back to the view model. Each
 * flow is collected in its own coroutine on the view lifecycle scope. Static texts and the toolbar
 * are set after the listeners.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class SettingsFragment(
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<SettingsViewModelBase, SettingsFragmentBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SettingsFragmentBinding =
        SettingsFragmentBinding::inflate

    /**
     * The supplied factory builds the view model lazily, on first access.
     */
    override fun viewModelLazy(): Lazy<SettingsViewModelBase> = viewModels<SettingsViewModelBase> { viewModelFactory }

    /**
     * Holds a theme attribute id, not a resolved value.
     */
    val toolbarBackground: Int? = R.attr.toolbarBackground

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each flow is read once here; the same instance is collected again every time the view
        // re-enters STARTED.
        val oneClickDealsEnabled = viewModel!!.oneClickDealsEnabled
        val dealsOwner = viewLifecycleOwner
        dealsOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collecting block when the view drops below STARTED and
            // relaunches it on return, so the binding is touched only while the view is visible.
            dealsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                oneClickDealsEnabled.collect { isEnabled ->
                    requireBinding().oneClickDealView.titleSwitch.setChecked(isEnabled)
                }
            }
        }
        val oneClickStopEnabled = viewModel!!.oneClickStopEnabled
        val stopOwner = viewLifecycleOwner
        stopOwner.lifecycleScope.launch {
            stopOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                oneClickStopEnabled.collect { isEnabled ->
                    requireBinding().oneClickStopRobot.titleSwitch.setChecked(isEnabled)
                }
            }
        }
        val languageFlow = viewModel!!.languageFlow
        val languageOwner = viewLifecycleOwner
        languageOwner.lifecycleScope.launch {
            languageOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                languageFlow.collect { languageEnabled ->
                    requireBinding().changeLanguageBtn.languageBtnItemTitle.setText(languageEnabled.languageName)
                    // Each emitted language updates both the title and the icon, so they never
                    // show different languages.
                    requireBinding().changeLanguageBtn.langIcon.setImageResource(languageEnabled.icon)
                }
            }
        }
        with(requireBinding()) {
            changeLanguageBtn.root.setOnClickListener {
                viewModel!!.settingsCallbacks.openChangeLanguage()
            }

            // Tapping anywhere on the row flips the switch and stores its new state.
            oneClickDealView.root.setOnClickListener {
                oneClickDealView.titleSwitch.setChecked(!oneClickDealView.titleSwitch.isChecked())
                // Read after the manual flip and captured before launching, so the coroutine
                // stores the value the user sees even if the switch changes again.
                val checked = oneClickDealView.titleSwitch.isChecked()
                viewLifecycleOwner.lifecycleScope.launch { viewModel!!.oneClickDealsUseCase.fetchFresh { checked } }
            }
            // A tap on the switch itself stores its new state too.
            oneClickDealView.titleSwitch.setOnClickListener {
                // A switch toggles itself before its click listener runs, so isChecked already
                // holds the new value and no manual flip is needed.
                val checked = oneClickDealView.titleSwitch.isChecked()
                viewLifecycleOwner.lifecycleScope.launch { viewModel!!.oneClickDealsUseCase.fetchFresh { checked } }
            }

            oneClickStopRobot.root.setOnClickListener {
                oneClickStopRobot.titleSwitch.setChecked(!oneClickStopRobot.titleSwitch.isChecked())
                // Unlike the deals row, no switch value is passed; the call takes no argument.
                viewLifecycleOwner.lifecycleScope.launch { viewModel!!.oneClickStopRobotCoroutine() }
            }
            // A tap on the switch itself turns the stored one-click stop over too.
            oneClickStopRobot.titleSwitch.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch { viewModel!!.oneClickStopRobotCoroutine() }
            }
        }

        requireBinding().apply {
            oneClickDealView.titleSwitch.setText(R.string.one_click_deals_text)
            oneClickDealView.description.setText(R.string.open_deals_without_confirm)
            oneClickStopRobot.titleSwitch.setText(R.string.one_click_stop_text)
            oneClickStopRobot.description.setText(R.string.one_click_stop_description)
        }

        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        requireBinding().centeredToolbar.init(requireActivity())
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
