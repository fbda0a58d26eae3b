package unnamed

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// The robot tab's strategy part (RobotStrategySelectionFragment): its view model's types, the
// strategies it lists and the sheet it picks one from.

/** The strategy part's view model under the name the part takes it by. */
typealias RobotStrategiesViewModel = RobotStrategiesViewModelBase

/** The strategies under the name the strategy part's view model stores them by. */
typealias StrategyMode = StrategyType

/** What the strategy part shows besides itself: a message, or the sheet to pick a strategy from. */
sealed class RobotStrategyEvents {
    class ShowToast(val text: String) : RobotStrategyEvents()
    class ShowDialog(val model: RobotStrategyDialogModel) : RobotStrategyEvents()
}

/** The strategy sheet: its title and its rows. */
class RobotStrategyDialogModel(val title: String, val items: List<RobotStrategyDialogItem>)

/** One row of the strategy sheet: its text, and the id of the strategy it picks ([tag]). */
class RobotStrategyDialogItem(val text: String, val tag: Int)

/** What the strategy part opens outside itself: the strategy's information. */
interface RobotStrategiesCallbacks {
    fun showInfoDialog(title: String, description: String)
}

/** Builds the strategy sheet from the strategies listed. */
class RobotBottomSheetDialogsDataFactory(private val context: Context) {
    fun strategyDialog(strategies: List<ListItemModel>) = RobotStrategyDialogModel(
        context.getString(StringResourceIds.strategy_selection_text),
        strategies.map { RobotStrategyDialogItem(it.title.toString(), it.strategy.id) },
    )

    /** The sheet that says a limit unlocks with a real account. */
    fun create(type: RiskLimitType) = BottomSheetData2(listOf(when (type) {
        RiskLimitType.ProfitLimit -> BottomSheetItem(R.string.profit_limit_locked_title, R.string.limit_locked_text)
        RiskLimitType.LossLimit -> BottomSheetItem(R.string.loss_limit_locked_title, R.string.limit_locked_text)
    }))
}

/** Keeps which instructions the user has read. */
interface InstructionListSaveUseCase

/** Short messages over the screen. */
object ToastUtils2 {
    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/** Shows a bottom sheet of rows over a fragment; a tap on a row closes it and hands on the row's index. */
class BottomSheetDialogCreator {
    fun create(
        title: String,
        items: List<RobotStrategyDialogItem>,
        fragment: Fragment,
        useTitle: Boolean,
        withContentPadding: Boolean,
        onItemSelected: (Int, RobotStrategyDialogItem) -> Unit,
    ): BottomSheetDialog {
        val context = fragment.requireContext()
        val pad = if (withContentPadding) (16 * context.resources.displayMetrics.density).toInt() else 0
        val dialog = BottomSheetDialog(context)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        if (useTitle) content.addView(TextView(context).apply { text = title; gravity = Gravity.CENTER_HORIZONTAL })
        items.forEachIndexed { index, item ->
            content.addView(TextView(context).apply {
                text = item.text
                setPadding(0, pad, 0, pad)
                setOnClickListener {
                    dialog.dismiss()
                    onItemSelected(index, item)
                }
            })
        }
        dialog.setContentView(content)
        dialog.show()
        return dialog
    }
}

/**
 * The strategies the robot offers, from the lowest risk to the highest, with their names and
 * texts; a PRO strategy is locked (marked) until the user has an activated real account.
 */
class RobotStrategiesList(private val context: Context, appData: AppDataRepository) : StrategiesProvider {
    private class Entry(val strategy: StrategyType, val title: Int, val description: Int, val pro: Boolean)

    private val entries = listOf(
        Entry(StrategyType.FIXED, StringResourceIds.strategy_fixed_amount_title, StringResourceIds.strategy_fixed_amount_text, false),
        Entry(StrategyType.CONSERVATIVE, StringResourceIds.strategy_conservative_title, StringResourceIds.strategy_conservative_text, false),
        Entry(StrategyType.OPTIMAL, StringResourceIds.strategy_optimal_title, StringResourceIds.strategy_optimal_text, false),
        Entry(StrategyType.AGGRESSIVE, StringResourceIds.strategy_agressive_title, StringResourceIds.strategy_agressive_text, true),
    )

    override val strategies: Flow<List<ListItemModel>> = appData.isUserEnabled.map { hasRealAccount ->
        entries.map {
            ListItemModel(
                it.strategy,
                isSelected = !hasRealAccount && it.pro,
                icon = R.drawable.ic_information,
                title = context.getString(it.title),
                description = context.getString(it.description),
            )
        }
    }
}
