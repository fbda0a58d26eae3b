package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// What the robot tab's account selection (HotCardAccountSelectionFragment and its view model)
// names besides its binding.

/** The account a card stands for. */
enum class AccountContext {
    REAL,
    DEMO
}

/** The account selection's view model under the name its part takes it by. */
typealias RobotAccountSelectionViewModel = RobotAccountSelectionViewModelBase

/** The account selection part under the name its collectors take it by. */
typealias RobotAccountSelectionPart = HotCardAccountSelectionFragment

/** The account selection's actions: the account tab's (deposit), and the list of the user's accounts. */
interface AccountSelectionCallback : AccountCallbacks {
    fun openAccountSelection()
}

/** The robot screen's state under the name the account selection sets it by. */
typealias IndicatorState = RobotIndicatorState

/** The cards' colours: a selected card stands out. */
class AccountResourceProvider {
    fun cardColor(isSelected: Boolean): Int =
        if (isSelected) R.color.account_card_selected else R.color.account_card_unselected
}

/** The cards' first models, before the user's balances arrive: the real account, the demo balance and the title. */
interface AccountModelProviderApi {
    val balance: AccountModel

    fun accountType(): AccountModel

    fun title(): AccountModel
}

class AccountModelProvider : AccountModelProviderApi {
    override val balance = AccountModel(
        titleResId = StringResourceIds.main_robot_demo_account_text, currencyAmount = CurrencyAmount(0, "DEMO"),
        iconResId = DrawableIds2.ic_robot_account_demo,
    )

    override fun accountType() = AccountModel(
        titleResId = StringResourceIds.main_robot_real_account_text, isRealGroup = true,
        iconResId = DrawableIds2.ic_robot_account_real,
    )

    override fun title() = AccountModel(titleResId = StringResourceIds.main_robot_demo_account_text)
}

/** Runs a view model's long tasks in its scope. */
object SharedTaskHolder {
    fun launchAction(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
        viewModel.viewModelScope.launch(block = block)
}

/** A formatted amount with the formatter's no-break spaces (U+00A0, U+202F) as plain spaces. */
fun normalizeAmountText(text: String): String = text.replace('\u00A0', ' ').replace('\u202F', ' ')
