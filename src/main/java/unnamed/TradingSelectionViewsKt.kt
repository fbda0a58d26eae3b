/*
 * View helpers for the trading screens: a stroke color animation for cards, one flow that combines
 * account balances, asset icon loading, and binders that fill indicator and strategy selection
 * rows from their state models. The indicator binder first sets default texts, visibilities and
 * colors, then lets a branch on the indicator type override some of them. That branch must stay
 * last. Strings are read through getFormattedString, which resolves them from the binding's root
 * context.
 */
package unnamed

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.text.toSpannable
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun MaterialCardView.startStrokeAnimation() {
    // The cast throws ClassCastException if the resource does not inflate to a ValueAnimator.
    val animator = AnimatorInflater.loadAnimator(
        context,
        Animators.time_container_stroke_anim
    ) as ValueAnimator
    // Each frame's animated value is written to the card stroke as an Int color, so the animator
    // resource must animate color ints.
    animator.addUpdateListener { animation ->
        strokeColor = animation.animatedValue as Int
    }
    // Each call inflates and starts a separate animator, and none is kept or cancelled here.
    animator.start()
}

fun combineAccountFlows(demoFlow: BalanceFlow, realFlow: BalanceFlow, accountModeSelectionUseCase: AccountModeSelectionUseCase, appData: AppDataRepository): Flow<AccountBalances> {
    // combine emits only after all four flows have emitted at least once. After that it re-emits
    // with the latest value of each whenever any of them emits.
    return combine(demoFlow, realFlow, accountModeSelectionUseCase.observeAccountMode(), appData.stateFlow) { demo, real, accountMode, appState ->
        AccountBalances(demo, real, accountMode, appState)
    }
}

fun ImageView.bindAssetIcon(asset: AssetImage) {
    // A URL takes precedence over the local icon resource, and both use the same placeholder.
    val url = asset.url
    if (url != null) {
        loadImageUrl(url, TradingDrawables.ic_trading_asset_not_loaded_icon)
    } else {
        val iconId = asset.iconRes
        // When both the URL and iconRes are null nothing is loaded, so a reused view keeps its
        // previous image.
        if (iconId != null) {
            loadImageResource(iconId, TradingDrawables.ic_trading_asset_not_loaded_icon)
        }
    }
}

fun ItemIndicatorSelectionBinding.bindIndicatorSelection(state: IndicatorDescriptor, param: IndicatorParam<*>?, isExpanded: Boolean) {
    val context = rootView.context
    // Each title argument is a string resource id that is resolved to text before being formatted
    // into titleRes.
    val titleArgs = state.titleArgs.map { context.getString(it) }.toTypedArray()
    // With no arguments titleRes is read without format arguments.
    val title = if (titleArgs.isNotEmpty()) {
        context.getString(state.titleRes, *titleArgs)
    } else {
        context.getString(state.titleRes)
    }
    indicatorSelectionTitle.text = title
    val descriptionRes = state.descriptionRes
    // A null descriptionRes leaves the description text as it was, so a reused row keeps its
    // earlier text.
    if (descriptionRes != null) {
        indicatorSelectionDescription.text = getFormattedString(descriptionRes)
    }
    indicatorSelectionIllustration.bindIllustration(state.illustration)
    indicatorSelectionRadioButton.isChecked = state.isSelected
    // A navigable row shows the arrow in place of the radio button, and never both.
    indicatorSelectionRadioButton.isVisible = !state.isNavigable
    indicatorSelectionArrowNextButton.isVisible = state.isNavigable
    indicatorSelectionLockIconV1.isVisible = state.isLocked
    rootView.setCardBackgroundColor(ContextCompat.getColor(rootView.context, ThemeColors.surface))
    indicatorSelectionDescription.setTextColor(ContextCompat.getColor(rootView.context, BaseColors.textGrey))

    // Example: params present, not navigable and expanded, with param non-null and not locked,
    // gives the details button and edit button but no link. The same row collapsed shows only the
    // details link.
    val hasParams = state.params != null && !state.isNavigable
    val showDetailsLink = hasParams && !isExpanded
    val showDetailsButton = hasParams && isExpanded
    val showEdit = showDetailsButton && param != null && !state.isLocked

    indicatorParamsDescription.isVisible = showEdit
    // Builds text such as "● 14   •   ● 9/26". Each line is a dot enlarged 1.25 times plus its
    // values joined by "/", both in the line's color, and lines are separated by a grey bullet.
    val paramsText = buildSpannedString {
        val separatorColor = ContextCompat.getColor(indicatorParamsDescription.context, BaseColors.textGrey)
        if (param != null) {
            // If describeParams or its lines is null, the text stays empty.
            describeParams(param)?.lines?.forEachIndexed { index, line ->
                if (index > 0) {
                    color(separatorColor) { append("   \u2022   ") }
                }
                color(ContextCompat.getColor(indicatorParamsDescription.context, line.colorRes)) {
                    scale(1.25f) { append("\u25cf") }
                    append(" " + line.values.joinToString("/") { it.toString() })
                }
            }
        }
    }
    indicatorParamsDescription.text = paramsText.toSpannable()

    indicatorShowDetails.isVisible = showDetailsLink
    // The link and the button get the details label here, which the locked summary and AI branches
    // replace with the activate label.
    indicatorShowDetails.text = getFormattedString(Strings.show_details_text)
    indicatorShowDetails.setTextColor(ContextCompat.getColor(rootView.context, ThemeColors.primary))
    indicatorShowDetailsBtn.isVisible = showDetailsButton
    indicatorShowDetailsBtn.text = getFormattedString(Strings.show_details_text)
    indicatorShowDetailsBtn.setTextColor(ContextCompat.getColor(rootView.context, ThemeColors.primary))
    btnSpacer.isVisible = showEdit
    indicatorEditBtn.isVisible = showEdit
    indicatorEditBtn.text = getFormattedString(Strings.btn_edit)
    indicatorEditBtn.setTextColor(ContextCompat.getColor(rootView.context, ThemeColors.primary))
    indicatorSelectionIllustration.background = ContextCompat.getDrawable(rootView.context, IndicatorDrawables.indicator_illustration_bg)

    // This branch runs after all defaults, so its settings override them.
    val type = state.type
    if (type == "summary") {
        // An unlocked summary keeps the defaults set above.
        if (state.isLocked) {
            // A locked summary gets a gradient background, white description and link text, and
            // the activate label. Both lock icons and the radio button are hidden.
            rootView.setBackgroundResource(TradingDrawables.summary_gradient_background)
            indicatorSelectionDescription.setTextColor(ContextCompat.getColor(rootView.context, BaseColors.white))
            indicatorShowDetails.text = getFormattedString(Strings.activate_text)
            indicatorShowDetails.setTextColor(ContextCompat.getColor(rootView.context, BaseColors.white))
            indicatorShowDetailsBtn.text = getFormattedString(Strings.activate_text)
            indicatorShowDetailsBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(rootView.context, BaseColors.white))
            indicatorShowDetailsBtn.setTextColor(ContextCompat.getColor(rootView.context, ThemeColors.surface))
            indicatorSelectionLockIconV2.isVisible = false
            indicatorSelectionLockIconV1.isVisible = false
            indicatorSelectionRadioButton.isVisible = false
        }
    } else if (type == "indicator_ai") {
        // The AI description is grey when navigable and white otherwise, and its illustration
        // background is transparent.
        if (state.isNavigable) {
            indicatorSelectionDescription.setTextColor(ContextCompat.getColor(rootView.context, BaseColors.textGrey))
        } else {
            indicatorSelectionDescription.setTextColor(ContextCompat.getColor(rootView.context, BaseColors.white))
        }
        indicatorSelectionIllustration.background = ContextCompat.getDrawable(rootView.context, SelectionDrawables.transparent_bg)
        if (state.isLocked) {
            // The AI background is set on the inner container, not on the root as for the other
            // types.
            indicatorSelectionContainer.setBackgroundResource(SelectionDrawables.indicator_selection_ai_background)
            indicatorShowDetails.text = getFormattedString(Strings.activate_text)
            indicatorShowDetails.setTextColor(ContextCompat.getColor(rootView.context, BaseColors.white))
            indicatorShowDetailsBtn.text = getFormattedString(Strings.activate_text)
            indicatorShowDetailsBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(rootView.context, BaseColors.white))
            indicatorShowDetailsBtn.setTextColor(ContextCompat.getColor(rootView.context, ThemeColors.black))
            indicatorSelectionLockIconV2.isVisible = false
            indicatorSelectionLockIconV1.isVisible = false
            indicatorSelectionRadioButton.isVisible = false
        }
    } else {
        // Every type other than summary and indicator_ai gets the activated gradient on the root.
        rootView.setBackgroundResource(SelectionDrawables.summary_gradient_background_activated)
    }
}

fun ItemStrategySelectionBinding.bindStrategySelection(state: ListItemModel) {
    // WITHOUT mode swaps the balance text and hides the minimum balance and risk label below.
    val isWithoutStrategy = state.mode == StrategyMode.WITHOUT
    strategySelectionTitle.text = getFormattedString(state.titleRes)
    val risk = state.risk
    strategySelectionRiskLabel.text = getFormattedString(risk.labelRes)
    strategySelectionRiskLabel.setTextColor(ContextCompat.getColor(root.context, risk.colorRes))
    val riskIcon = risk.iconRes
    if (riskIcon != null) {
        // The risk icon is loaded, and shown below, only when the risk has an icon resource.
        strategySelectionRiskIcon.loadIcon(riskIcon)
    }
    strategySelectionRiskIcon.isVisible = risk.iconRes != null
    strategySelectionIllustration.background = AppCompatResources.getDrawable(rootView.context, state.illustrationBackgroundRes)
    strategySelectionIllustration.bindIllustration(state.illustration)
    // minBalance is formatted into the resource chosen by the state, so that resource must take
    // one argument.
    strategySelectionAtLeast.text = rootView.context.getString(state.minBalanceTextRes, state.minBalance)
    strategySelectionRadioButton.isChecked = state.isSelected
    strategySelectionLockIcon.isVisible = state.isLocked
    strategySelectionBalance.text = if (isWithoutStrategy) {
        getFormattedString(Strings.strategy_without_text)
    } else {
        // Other modes format recommended_balance_text with an empty string as its argument.
        rootView.context.getString(Strings.recommended_balance_text, "")
    }
    // In WITHOUT mode the risk icon's visibility still follows iconRes alone.
    strategySelectionAtLeast.isVisible = !isWithoutStrategy
    strategySelectionRiskLabel.isVisible = !isWithoutStrategy
}

fun ViewBinding.getFormattedString(id: Int, vararg args: String): String {
    // args is handed over as one single format argument
    return root.context.getString(id, args)
}
