/*
 * Shows an account picker with a demo card, a real card, a switcher container, a title and a
 * deposit button. Clicks go to the view model, and view model flows drive what is drawn.
 * initFlowCollectors sets the listeners first, then starts one collector per flow. bindAccountItem
 * draws either card and formats its amount with a currency formatter, falling back to a plain
 * decimal pattern when the currency code is rejected. Several flows write the same switcher
 * visibility, so whichever emits last decides it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class HotCardAccountSelectionFragment(
    private val resourceProvider: AccountResourceProvider,
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<RobotAccountSelectionViewModel, AccountSelectionBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AccountSelectionBinding =
        AccountSelectionBinding::inflate

    /**
     * The view model is built by the injected factory and scoped to this fragment.
     */
    override fun viewModelLazy() = viewModels<RobotAccountSelectionViewModel> { viewModelFactory }

    /**
     * Every viewModel!! here expects the view model to exist already. If it is null, the first
     * access throws.
     */
    override fun initFlowCollectors() {
        with(binding) {
            realAccountCard.card.setOnClickListener {
                viewModel!!.changeAccount(AccountContext.REAL)
            }
            demoAccountCard.card.setOnClickListener {
                viewModel!!.changeAccount(AccountContext.DEMO)
            }
            depositBtn.setOnClickListener {
                viewModel!!.openDeposit()
            }
            // Unlike the cards, the switcher calls changeAccount with no argument, so the view
            // model chooses the account.
            multipleAccountSelectionSwitcherContainer.setOnClickListener {
                viewModel!!.changeAccount()
            }

            // Each block below launches in the view's lifecycle scope with
            // repeatOnLifecycle(STARTED). Collection stops when the view drops below STARTED and
            // subscribes to the flow again when it returns. The job ends with the view lifecycle.
            val balanceState = viewModel!!.balanceState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        balanceState.collect {
                            // Balance emissions redraw the demo card only.
                            demoAccountCard.bindAccountItem(it)
                        }
                    }
                }
            }
            val accountTypeState = viewModel!!.accountTypeState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        accountTypeState.collect {
                            // Emissions of accountTypeState redraw the real card only.
                            realAccountCard.bindAccountItem(it)
                        }
                    }
                }
            }
            // modeState, accountSelectionEnabled, loadingState and accountCountFlow all set this
            // same container's visibility. The latest emission among them wins.
            val modeState = viewModel!!.modeState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        modeState.collect {
                            multipleAccountSelectionSwitcherContainer.isVisible = it
                        }
                    }
                }
            }
            val accountSelectionEnabled = viewModel!!.accountSelectionEnabled
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        accountSelectionEnabled.collect {
                            multipleAccountSelectionSwitcherContainer.isVisible = it
                        }
                    }
                }
            }
            val accountCountFlow = viewModel!!.accountCountFlow
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        accountCountFlow.collect {
                            // With zero or one account, the switcher is hidden and the checkboxes
                            // are forced to demo checked and real unchecked. A later
                            // bindAccountItem call sets them again from isSelected. Counts of two
                            // or more change nothing here.
                            if (it == 1 || it == 0) {
                                multipleAccountSelectionSwitcherContainer.isVisible = false
                                demoAccountCard.checkBox.isChecked = true
                                realAccountCard.checkBox.isChecked = false
                            }
                        }
                    }
                }
            }
            val titleState = viewModel!!.titleState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        titleState.collect {
                            // Any title text shows the view. A null title hides it with isGone, so
                            // it takes no space.
                            if (it != null) {
                                accountSelectionTitle.isVisible = true
                                accountSelectionTitle.text = it
                            } else {
                                accountSelectionTitle.isGone = true
                            }
                        }
                    }
                }
            }
            val loadingState = viewModel!!.loadingState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        loadingState.collect {
                            // Loading shows the switcher and the shimmer together. When loading
                            // ends, both are hidden, the switcher included.
                            multipleAccountSelectionSwitcherContainer.isVisible = it
                            multipleAccountValueShimmer.isVisible = it
                        }
                    }
                }
            }
            val bannerState = viewModel!!.bannerState
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        bannerState.collect {
                            // Banner text becomes the deposit button label. A null banner removes
                            // the button.
                            if (it != null) {
                                depositBtn.isVisible = true
                                depositBtn.text = it
                            } else {
                                depositBtn.isGone = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Written as an extension on a card binding so the same code draws either card. The background
     * color and checkbox follow isSelected, then the formatted amount goes into accountValue and
     * the title comes from a string resource.
     */
    internal fun AccountCardBinding.bindAccountItem(model: AccountModel) {
        card.setCardBackgroundColor(getColorCompat(resourceProvider.cardColor(model.isSelected)))
        checkBox.isChecked = model.isSelected
        val amount: Number? = model.currencyAmount.amount
        val currency = model.currencyAmount.currency.uppercase(Locale.ROOT)

        // Only Long and Int count as whole numbers. A Double such as 5.0 keeps its fraction
        // digits, and a null amount counts as not whole.
        val isIntValue = amount is Long || amount is Int

        // Unknown currency codes fall back to a plain pattern with the code appended.
        val format: NumberFormat? = try {
            // DEMO is not an ISO 4217 code, so Currency.getInstance would reject it. Instead, the
            // default locale's currency format is kept and only its symbol is replaced. The cast
            // assumes getCurrencyInstance returned a DecimalFormat.
            if (currency == "DEMO") {
                NumberFormat.getCurrencyInstance().also {
                    (it as DecimalFormat).decimalFormatSymbols = DecimalFormatSymbols.getInstance()
                        .apply {
                            currencySymbol = "Đ"
                        }
                }
            } else {
                NumberFormat.getCurrencyInstance().apply {
                    // Currency.getInstance throws IllegalArgumentException for a code it does not
                    // know. The catch below turns that into a null format.
                    this.currency = Currency.getInstance(currency)
                }
            }
        } catch (e: IllegalArgumentException) {
            null
        }

        val currencyString = if (format != null) {
            if (isIntValue) {
                // With a US default locale and USD, an Int 1500 prints as $1,500, while a Double
                // 1500.5 prints as $1,500.50.
                format.maximumFractionDigits = 0
            }
            format.format(amount)
        } else {
            // For example, under a US locale with an unrecognised code QQQ, 1234.5 becomes
            // "1,234.50 QQQ" and an Int 1234 becomes "1,234 QQQ".
            val pattern = if (!isIntValue) "###,###,##0.00" else "###,###,##0"
            DecimalFormat(pattern).format(amount) + " $currency".uppercase(Locale.ROOT)
        }

        // U+202A keeps the amount left-to-right inside right-to-left text.
        "\u202a${normalizeAmountText(currencyString)}".also {
            accountValue.text = it
            // Marking the text view selected lets a marquee ellipsize scroll long amounts, when
            // the layout uses marquee.
            accountValue.isSelected = true
        }
        title.text = getString(model.titleResId)
    }

    companion object {

        const val DEFAULT_POSITION = 0
    }
}
