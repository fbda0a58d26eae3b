/*
 * Builds the account balance screen: setup labels the deposit and withdraw buttons, starts their
 * countdown styling, and sends their clicks to the view model's onDepositClick and
 * onWithdrawClick. The balance comes from the view model's balanceFlow and is written into
 * balanceText while the view is at least started. setup reads viewLifecycleOwner, so it must run
 * only after the fragment's view has been created.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Class providing access to the balance screen's deposit and withdraw buttons as well as setting up the balance text
 */
internal class AccountBalancePart(
    @JvmField val viewModelFactory: ViewModelFactory
): BaseBindingFragment<AccountBalanceViewModel, AccountBalancePartBinding> () {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountBalancePartBinding = AccountBalancePartBinding::inflate

    override fun viewModelLazy() = viewModels<AccountBalanceViewModel> { viewModelFactory }

    override fun setup() {
        // This local copy is the one binding instance that the balance collector below writes
        // into.
        val binding = binding
        val depositButton = binding.depositButton.button
        depositButton.text = requireContext().getText(StringResourceIds.deposit_text)
        depositButton.startCountdownTimerDefaults(
            lifecycleScope,
            R.drawable.ic_account_balance_deposit,
            R.drawable.ic_right_arrow,
            20
        )
        depositButton.setOnClickListener {
            viewModel.onDepositClick()
        }

        val withdrawButton = binding.withdrawButton.button
        withdrawButton.text = requireContext().getText(StringResourceIds.withdraw_label)
        withdrawButton.startCountdownTimerDefaults(
            lifecycleScope,
            R.drawable.ic_account_balance_withdraw,
            R.drawable.ic_right_arrow,
            20
        )
        withdrawButton.setOnClickListener {
            viewModel.onWithdrawClick()
        }

        val balanceFlow = viewModel.balanceFlow
            .filterNotNull()
        // Collection is scoped to the view's lifecycle rather than the fragment's, so it is
        // cancelled when the view is destroyed.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each balance is shown prefixed with U+202A, the left-to-right embedding mark, so
                // the amount formatted for its currency keeps left-to-right order in right-to-left
                // text.
                balanceFlow.collect { balance ->
                    binding.balanceText.text = "\u202a${
                        balance.amount
                            .formatBalance(balance.currency)
                            .arabicDigits
                    }"
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
