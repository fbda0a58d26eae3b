/*
 * Routes a click to one of thirty branches chosen by the type code given at construction. Any code
 * outside 0 to 28 goes to the last branch. Most branches cast target to a fragment, dialog or
 * bottom sheet. They then unwrap its nullable viewModel or callbackComponent with !!, cast the
 * result to a concrete view model and call one method on it. A type that does not match its target
 * throws ClassCastException only at click time, and a null view model throws NullPointerException.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// One listener shared by several screens; [type] selects which target and action a click goes to.
class ClickHandler3(
    private val target: Any?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            0 -> {
                val holder = target as androidx.media3.ui.c.f
                val outer = holder.`this$0`
                // anchor is only dereferenced with !! for positions 0 and 1, so a null z matters
                // only there.
                val anchor = outer.z

                // Position 0 and position 1 pass different fields of outer to e. Every other
                // position, negative ones included, calls dismiss on k instead.
                when (holder.adapterPosition) {
                    0 -> outer.e(outer.g, anchor!!)
                    1 -> outer.e(outer.i, anchor!!)
                    else -> outer.k.dismiss()
                }
            }

            1 -> {
                (target as ToolbarActions).handleClick(v)
            }

            2 -> {
                ((target as BaseWebViewFragment).viewModel!! as WebViewViewModel).reload()
            }

            3 -> {
                val activity = target as Activity
                // A plain Activity that is not an AppCompatActivity ignores the click.
                if (activity is AppCompatActivity)
                    activity.onBackPressedDispatcher.b()
            }

            // A null target makes the click a no-op, while a non-function target throws.
            4 -> {
                (target as (() -> Unit)?)?.invoke()
            }

            5 -> {
                ((target as AccountBalancePart).viewModel!! as AccountBalanceViewModel).refresh()

            }

            6 -> {
                ((target as ProfileCardPart).viewModel!! as ProfileCardViewModel).onRefresh()

            }

            7 -> {
                ((target as AccountMainInfoFragment).viewModel!! as AccountMainInfoViewModel).refreshInfo()
            }

            8 -> {
                ((target as ProfileSettingsFragment).viewModel!! as ProfileSettingsViewModel).onSave()

            }

            9 -> {
                ((target as AccountSettingsFragment).viewModel!! as AccountSettingsViewModel).onSubmit()

            }

            // Cases 10 to 13 run the dialog's callback before dismissing it, so if the callback
            // throws, the dialog stays open.
            10 -> {
                (target as ConfirmDialog).let {
                    it.dialogData.onConfirm()
                    it.dismiss()
                }
            }

            11 -> {
                (target as RotatedAlertDialog).let {
                    it.dialogData.onPositive()
                    it.dismiss()
                }
            }

            12 -> {
                (target as AlertVerticalButtonsDialog).let {
                    it.dialogData.onPositive()
                    it.dismiss()
                }
            }

            13 -> {
                (target as ConfirmationDialog).let{
                    it.dialogData.onPositive()
                    it.dismiss()
                }
            }

            14 -> {
                (target as FullScreenDialogFragment).let {
                    // Only the onDismiss callback runs here; the fragment itself is not dismissed
                    // by this branch.
                    it.dialogData.onDismiss()
                }
            }

            15 -> {
                (target as SetRobotParamsDialog).dialogData.let {
                    it.onPositive()
                    target.dismiss()
                }
            }

            16 -> {
                val viewModel = (target as PostOnboardingFragment).viewModel!! as PostOnboardingViewModel
                viewModel.stepTracker.onNextClicked()
                // The tracker advances before the event is reported, and the parameters 1 and 6
                // are constant whatever step is shown.
                viewModel.reporter.reportEvent(
                    AnalyticsEvent.POSTONBOARDING_NEXT_BTN_CLICK,
                    OnboardingStepParams(1, 6)
                )
            }

            17 -> {
                val viewModel = (target as PostOnboardingChartFragment).viewModel!! as PostOnboardingChartViewModel
                // openChart suspends, so it runs in viewModelScope and is cancelled if the view
                // model is cleared.
                viewModel.viewModelScope.launch { viewModel.openChart() }
            }

            // update applies the decrement atomically, for example slide 3 becomes 2, with no
            // bound checked here.
            18 -> {
                ((target as TutorialFragment).viewModel!! as TutorialViewModel).currentSlide.update { it - 1 }
            }

            19 -> {
                val viewModel = (target as ProfileFragment2).viewModel!! as ProfileViewModel
                viewModel.viewModelScope.launch { viewModel.onRefresh() }
            }

            20 -> {
                val viewModel = (target as SettingsFragment).viewModel!! as SettingsViewModel
                viewModel.viewModelScope.launch { viewModel.stopRobot() }
            }

            21 -> {
                (target as WelcomeChatFragment2).let {
                    (it.viewModel!! as WelcomeChatViewModel).onAction((WelcomeChatAction.Open(it.requireContext())))
                }
            }

            22 -> {
                val viewModel = (target as BindingBackPressFragment).viewModel!! as BindingBackPressViewModel
                // The handler is notified synchronously before the suspending back() is launched.
                viewModel.backPressHandler.onBackPressed()
                viewModel.viewModelScope.launch { viewModel.back() }
            }

            23 -> {
                ((target as EmailEntryFragment).viewModel!! as EmailEntryViewModel).submitEmail()
            }

            24 -> {
                ((target as LoginFragmentBase).viewModel!! as LoginViewModel).navigator.back()
            }

            25 -> {
                ((target as RegistrationFragmentBase).viewModel!! as RegistrationViewModel).submit()
            }

            26 -> {
                val viewModel = (target as SelectHaveAccountFragment).viewModel!! as SelectHaveAccountViewModel
                viewModel.tracker.onConfirmClicked()
                // confirm runs in ApplicationScope, so it is not cancelled with the view model.
                // setLoading(true) is called as soon as launch returns, without waiting for
                // confirm.
                ApplicationScope.launch { viewModel.confirm() }
                viewModel.setLoading(true)
            }

            // This bottom sheet exposes its view model through callbackComponent rather than
            // viewModel.
            27 -> {
                ((target as TradingAssetsBottomSheet).callbackComponent!! as TradingAssetsViewModel).refresh()
            }

            28 -> {
                (target as ManualConfigViewHolder).let{
                    it.onClearFocus.invoke()
                }
            }

            else -> {
                // Every type not matched above lands here, so an unexpected code fails on this
                // cast.
                val viewModel = (target as IndicatorManualConfigBottomSheet).callbackComponent!! as IndicatorManualConfigViewModel
                viewModel.viewModelScope.launch { viewModel.onPositive() }
            }
        }
    }

}
