package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/**
 * The launch screen: the app's animated mark with the loading percentage inside it and the step
 * being loaded under it. When a step fails, the warning takes the step's place with a button that
 * hides the warning and runs its action (the retry); the next step shown puts the mark back.
 * Its [LaunchAppViewModel] runs the launch steps; the last one says where the app goes next.
 */
abstract class BaseAnimatedFragment(
    protected val viewModelFactory: ViewModelFactory,
    protected val callback: LaunchAppCallback,
    open val binding: ViewBindingFragment,
    protected val notificationsPermissionUseCase: NotificationsPermissionUseCase,
) : BaseFragment() {

    /** Drawn behind the whole screen; null keeps the theme's window background. */
    open val backgroundResId: Int? = null

    /** Made by [viewModelFactory] for this fragment, so it lives as long as the launch screen. */
    val viewModel: LaunchAppViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = binding.createView(inflater, container)
        backgroundResId?.let { view.setBackgroundResource(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // The steps' flows have no replay: they are collected while the view is started, and the
        // first step waits for the resumed activity, after the collectors are in place.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.firstStepState.collect { showProgress(it) } }
                launch { viewModel.thirdStepState.collect { showWarning(it) } }
                launch { viewModel.thirdStepResult.collect { navigate(it) } }
            }
        }
        viewModel.initialize()
    }

    private fun navigate(step: LaunchStep) = when (step) {
        LaunchStep.PLATFORM -> callback.navigateToHome()
        LaunchStep.POST_ONBOARDING -> callback.navigateToRegistration()
        LaunchStep.ROBOT -> callback.onLaunchRegister()
        LaunchStep.TUTORIAL -> callback.navigateToTutorial()
        LaunchStep.WELCOME_CHAT -> callback.navigateToWelcome()
        LaunchStep.STUB -> callback.navigateToStub()
        LaunchStep.SELECT_HAVE_ACCOUNT -> callback.navigateToSelectHaveAccount()
        LaunchStep.RE_REGISTRATION -> callback.navigateToReRegistration()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.clearBinding()
    }

    /** Shows the step being loaded, in place of a warning if one is shown. */
    fun showProgress(@StringRes textRes: Int) {
        val (description, retry) = warningViews()
        description?.visibility = View.GONE
        retry?.visibility = View.GONE
        binding.progressLayout.setImageResource(R.drawable.ic_launch_mark)
        binding.progressInnerText?.visibility = View.VISIBLE
        binding.titleLaunchApp.setText(textRes)
    }

    fun showWarning(warning: WarningWithArgs) {
        val (description, retry) = warningViews()
        binding.titleLaunchApp.text =
            warning.text ?: getString(warning.textId, *(warning.argsTitle ?: emptyList()).toTypedArray())
        binding.progressInnerText?.visibility = View.INVISIBLE
        warning.icon?.let { binding.progressLayout.setImageResource(it) }
        description?.text = warning.description
            ?: warning.descriptionId?.let { getString(it, *(warning.argsSubTitle ?: emptyList()).toTypedArray()) }
        description?.visibility = if (description?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        retry?.apply {
            setText(warning.btnActionText)
            visibility = View.VISIBLE
            setOnClickListener {
                description?.visibility = View.GONE
                visibility = View.GONE
                warning.action()
            }
        }
    }

    private fun warningViews(): Pair<TextView?, Button?> =
        view?.findViewById<TextView>(R.id.warning_description) to view?.findViewById<Button>(R.id.retry_button)
}

/** The launch fragment under the name the launch coroutines use. */
typealias LaunchAppFragmentBase = BaseAnimatedFragment
