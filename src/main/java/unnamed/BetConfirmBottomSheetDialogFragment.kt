package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The robot's start confirmation sheet: the amount, the duration, the strategy and the indicator
 * the run will use, the one-click deals switch, and Confirm. [params] draws it (the latest params).
 */
internal class BetConfirmBottomSheetDialogFragment(private val params: Flow<BetConfirmParams>) : BottomSheetDialogFragment() {

    private var _binding: BetConfirmSheetBinding? = null
    val binding: BetConfirmSheetBinding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BetConfirmSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            BetConfirmFlowStarter(viewLifecycleOwner, Lifecycle.State.STARTED, params, this@BetConfirmBottomSheetDialogFragment)
        }
    }

    /** Confirm: the sheet closes and the params' start goes on. */
    fun onConfirmClick(value: BetConfirmParams) {
        dismiss()
        activity?.lifecycleScope?.launch { confirmBet(value) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/** The sheet under the name the robot's dialog router (DialogFragmentRouter.betConfirmation) and CheckedChangeHandler take it by. */
internal typealias ParamsDialog = BetConfirmBottomSheetDialogFragment

/** The one-click deals switch's listener (CheckedChangeHandler) under the name the state renderer takes it by. */
internal typealias OneClickDealsCheckedListener = CheckedChangeHandler
