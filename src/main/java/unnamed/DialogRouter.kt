package unnamed

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// What the robot screen's dialog router (DialogFragmentRouter) names and no file declares: its
// interface, the holder it hands out, and the dialogs it names by class only.

/** The robot screen's dialogs, one holder per dialog; [findFragment] finds one already made. */
interface DialogRouter {
    fun findFragment(className: String): DialogFragmentHolder?
    fun strategySelection(): DialogFragmentHolder
    fun indicatorDetails(): DialogFragmentHolder
    fun instruction(): DialogFragmentHolder
    fun indicatorManualConfig(): DialogFragmentHolder
    fun betConfirmation(): DialogFragmentHolder
    fun viewPagerBottomSheet(): DialogFragmentHolder
    fun strategyInstruction(): DialogFragmentHolder
    fun stopConfirmation(): DialogFragmentHolder
    fun strategySelectionBottomSheet(): DialogFragmentHolder
    fun timeSelections(): DialogFragmentHolder
    fun accountSelection(): DialogFragmentHolder
    fun indicatorsUnlock(): DialogFragmentHolder
    fun profitLimitWithActivation(): DialogFragmentHolder
    fun support(): DialogFragmentHolder
    fun tradingAssets(): DialogFragmentHolder
}

/** One dialog made by the router, kept for as long as the router lives. */
class DialogFragmentHolder(val fragment: DialogFragment)

/** The indicator's details (DialogFragmentRouter.indicatorDetails). */
class IndicatorDetailsDialog : DialogFragment()

/** The robot's instruction (DialogFragmentRouter.instruction). */
class InstructionDialog : DialogFragment()

/** The indicator's manual configuration (DialogFragmentRouter.indicatorManualConfig). */
class IndicatorManualConfigBottomSheet : BottomSheetDialogFragment()

/** The profit limit with the real account's activation (DialogFragmentRouter.profitLimitWithActivation). */
class BottomSheetFragment : BottomSheetDialogFragment()

/** The support's dialog (DialogFragmentRouter.support). */
class SupportDialog : DialogFragment()

/** The trading assets (DialogFragmentRouter.tradingAssets). */
class TradingAssetsDialog : DialogFragment()
