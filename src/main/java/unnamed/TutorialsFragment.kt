package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.fragment.app.viewModels
import kotlinx.coroutines.flow.combine

class TutorialsFragment(val viewModelFactory: ViewModelFactory) :
    BaseBindingFragment<EditorPresenter, TutorialsPartBinding>() {

    override fun viewModelLazy() = viewModels<EditorPresenter> { viewModelFactory }

    // Bind listeners to views
    override fun initViews() {
        binding.howRobotWorkItem.setOnClickListener { viewModel.openHowRobotWorks() }
        binding.howToTradeItem.setOnClickListener { viewModel.openHowToTrade(getString(R.string.tutorial_how_to_trade_title)) }
        // viewModel must be set before listeners are bound, or !! throws; the combined item and
        // dropdown states are collected against the STARTED state.
        combine(viewModel!!.itemState, viewModel!!.dropdownState, ::TutorialsState).launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            renderTutorials(it)
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TutorialsPartBinding =
        TutorialsPartBinding::inflate
}

/** What the tutorials part shows: whether the robot's tutorial was passed, whether how-to-trade is offered. */
data class TutorialsState(val robotTutorialPassed: Boolean, val howToTradeOffered: Boolean)

/** A passed robot tutorial says so under its title; how-to-trade shows only while offered. */
private fun TutorialsFragment.renderTutorials(state: TutorialsState) {
    binding.howRobotWorkItem.findViewById<android.widget.TextView>(R.id.description)!!.setText(
        if (state.robotTutorialPassed) R.string.you_have_completed_tutorial_description else R.string.tutorial_how_robot_works_text
    )
    binding.howToTradeItem.visibility = if (state.howToTradeOffered) android.view.View.VISIBLE else android.view.View.GONE
}
