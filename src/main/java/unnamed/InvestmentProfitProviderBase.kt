/*
 * Builds the current profit display data by combining the robot trading state with the account
 * mode. Each emission turns the profit amount into a label, a sign, and the amount's share of the
 * real or demo balance, formatted with two decimals. The balance is read again on every emission:
 * it takes the first account mode and awaits the user state.
 */
package unnamed

import java.text.NumberFormat
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

class InvestmentProfitProviderBase(
    robotTrading: RobotTrading,
    val appDataRepository: AppDataRepository,
    val accountModeSelectionUseCase: AccountModeSelectionUseCase,
    val currencySignProvider: CurrencySignProvider,
) : CurrentProfitProvider {

    override val currentProfit = combine(
        flow = robotTrading.currentState,
        flow2 = accountModeSelectionUseCase.observeAccountMode(),
    ) { profitAmount, _ ->
        var amount = profitAmount
        val currentInvestment =
            if (amount > 0.0) RobotStrings.robotCurrentInvestmentPositiveProfitText
            else InvestmentStrings.robotCurrentInvestmentNotPositiveProfitText
        val sign = if (amount > 0.0) "+" else ""
        // Negative profit is shown as zero. This happens after the label and sign were chosen from
        // the original value, so a loss keeps the not-positive label with no sign.
        if (amount < 0.0) amount = 0.0
        // Share of the current balance, shown with two decimals
        val balance = fetchBalanceAmount()
        // A zero balance gives a ratio of 0 instead of dividing by zero. The ratio is not scaled
        // to a percentage. Example: amount 30 and balance 200 give 0.15, formatted as 0.15 in a
        // locale using a dot.
        val ratio = if (balance != 0.0) amount / balance else 0.0
        val format = NumberFormat.getInstance()
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 2
        val profit = CommonUtils.convertArabicDigits(format.format(ratio))
        CurrentProfitData(
            currencySignProvider.getCurrencySign(false),
            amount,
            currentInvestment,
            sign,
            profit,
        )
    }

    private suspend fun fetchBalanceAmount(): Double {
        // Any mode other than DEMO reads the real balance.
        return if (accountModeSelectionUseCase.observeAccountMode().first() != AccountMode.DEMO) {
            appDataRepository.userState.awaitValue()
                .realBalance.toDouble()
        } else {
            appDataRepository.userState.awaitValue()
                .demoBalance.toDouble()
        }
    }
}
