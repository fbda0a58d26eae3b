package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes

/**
 * The launch screen: the app's animated mark with the step being loaded under it. When a step
 * fails, the warning takes the mark's place with a button that hides it and runs its action
 * (the retry); the next step shown puts the mark back.
 */
abstract class BaseAnimatedFragment(
    protected val viewModelFactory: ViewModelFactory,
    protected val callback: LaunchAppCallback,
    open val binding: ViewBindingFragment,
    protected val notificationsPermissionUseCase: NotificationsPermissionUseCase,
) : BaseFragment() {

    /** Drawn behind the whole screen; null keeps the theme's window background. */
    open val backgroundResId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = binding.createView(inflater, container)
        backgroundResId?.let { view.setBackgroundResource(it) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.clearBinding()
    }

    /** Shows the step being loaded, in place of a warning if one is shown. */
    fun showProgress(@StringRes textRes: Int) {
        retryButton()?.visibility = View.GONE
        binding.progressLayout.setImageResource(R.drawable.ic_launch_mark)
        binding.titleLaunchApp.text = getString(R.string.app_name)
        binding.progressInnerText?.setText(textRes)
    }

    fun showWarning(warning: WarningWithArgs) {
        val title = warning.text ?: getString(warning.textId, *(warning.argsTitle ?: emptyList()).toTypedArray())
        val description = warning.description
            ?: warning.descriptionId?.let { getString(it, *(warning.argsSubTitle ?: emptyList()).toTypedArray()) }
        binding.titleLaunchApp.text = title
        binding.progressInnerText?.text = description
        warning.icon?.let { binding.progressLayout.setImageResource(it) }
        retryButton()?.apply {
            setText(warning.btnActionText)
            visibility = View.VISIBLE
            setOnClickListener {
                visibility = View.GONE
                warning.action()
            }
        }
    }

    private fun retryButton(): Button? = view?.findViewById(R.id.retry_button)
}
