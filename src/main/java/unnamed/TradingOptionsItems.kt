/*
 * Supplies bottom-sheet content for the trading option, strategy, technical indicator and
 * limit-unlock sheets, and exposes their image URLs with low Glide priority. The initial amount is
 * formatted once at construction from app config and shown in the first trading option item. Most
 * sections are lazy, so experiment flags are read on first access and then stay fixed. images is
 * recomputed on every read and includes the unlock sections only while the popup experiment is
 * active.
 */
package unnamed

import com.bumptech.glide.Priority
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

class TradingOptionsItems(
    appData: AppData,
    private val lossProfitLimitPopupLocalExperiment: LossProfitLimitPopupExperiment,
    private val lossLimitRemovedLocalExperiment: LossLimitRemovedExperiment
): TradingOptionsItemsProvider, StoriesSource {

    /**
     * A missing config or initial amount falls back to 0, so a zero amount is still formatted and
     * shown.
     */
    private val amountText = (appData.commonConfig.value?.initialAmount() ?: 0).let { amount ->
        val currency = "USD".uppercase()
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // which sends control to the plain-number fallback below.
        val formatter = try {
            when (currency) {
                "DEMO" -> {
                    NumberFormat.getCurrencyInstance().apply {
                        val symbols = DecimalFormatSymbols.getInstance()
                        symbols.currencySymbol = "Đ"
                        (this as DecimalFormat).decimalFormatSymbols = symbols
                    }
                }
                else -> NumberFormat.getCurrencyInstance().apply {
                    this.currency = Currency.getInstance(currency)
                }
            }
        } catch (e: IllegalArgumentException) {
            // return@let makes this string the value of amountText; in a locale that groups with
            // commas, 1234567 becomes "1,234,567 USD".
            return@let DecimalFormat("###,###,##0").format(amount) + " $currency".uppercase()
        }
        formatter.apply {
            // Shows whole units only; with a US locale and USD, 1500 formats as "$1,500".
            maximumFractionDigits = 0
        }.format(amount)
    }

    /**
     * Built eagerly, and initializers run in declaration order, so amountText must be declared
     * above this list.
     */
    val tradingOptionItems = listOf(
        BottomSheetItem(
            title = LocalizedStrings.initial_amount_title,
            subtitle = LocalizedStrings.trading_options_amount_description_text,
            // U+202A (left-to-right embedding) keeps the amount's direction in right-to-left text
            highlightedKeys = listOf("\u202a${amountText.convertArabicDigits()}"),
        ),
        BottomSheetItem(
            title = LocalizedStrings.duration_title,
            subtitle = LocalizedStrings.trading_options_time_description_text,
        ),
        BottomSheetItem(
            title = LocalizedStrings.bot_settings_trading_assets,
            subtitle = LocalizedStrings.manual_selection_modal_text,
        ),
    )

    override val strategyItems by lazy {
        val baseSection = listOf(
            BottomSheetItem(
                title = LocalizedStrings.strategy_text,
                subtitle = LocalizedStrings.strategy_description_text
            ),
            BottomSheetItem(
                LocalizedStrings.bot_settings_limit_profit,
                LocalizedStrings.trading_options_profitlimit_description_text
            ),
        )
        // Checked once, on the first read of strategyItems; when enabled, a loss-limit item is
        // appended after the two base items.
        if (lossLimitRemovedLocalExperiment.isEnabled()) {
            return@lazy BottomSheetData2(
                baseSection + BottomSheetItem(
                    LocalizedStrings.bot_settings_limit_loss_title,
                    LocalizedStrings.bot_settings_limit_loss_text
                )
            )
        }
        BottomSheetData2(baseSection)
    }

    /**
     * Puts the technical indicator item before the three trading option items, giving four items.
     */
    private val technicalIndicatorSectionData by lazy {
        BottomSheetData2(
            listOf(
                BottomSheetItem(
                    title = LocalizedStrings.technical_indicator_title,
                    subtitle = LocalizedStrings.technical_indicator_text
                )
            ) + tradingOptionItems
        )
    }

    override val technicalIndicatorSection by lazy { technicalIndicatorSectionData }

    override val unlockLossLimitItems by lazy {
        BottomSheetData2(
            listOf(
                BottomSheetItem(
                    title = LocalizedStrings.unlock_loss_limit_title,
                    subtitle = LocalizedStrings.unlock_loss_limit_text,
                    imageUrl = "https://robots.example/images/risk-management/loss-limit.png"
                )
            )
        )
    }

    override val unlockProfitLimitItems by lazy {
        BottomSheetData2(
            listOf(
                BottomSheetItem(
                    title = LocalizedStrings.unlock_profit_limit_title,
                    subtitle = LocalizedStrings.unlock_profit_limit_text,
                    imageUrl = "https://robots.example/images/risk-management/profit-limit.png"
                )
            )
        )
    }

    /**
     * Each read rebuilds the list, rechecks the popup experiment and drops null image URLs. It
     * also triggers the lazy strategyItems and, while active, both unlock sections.
     */
    override val images: ImagesReferencesEntity
        get() = ImagesReferencesEntity(mutableListOf<String>().apply {
            addAll(strategyItems.items.map { it.imageUrl }.filterNotNull())
            addAll(tradingOptionItems.map { it.imageUrl }.filterNotNull())
            if (lossProfitLimitPopupLocalExperiment.isActive()) {
                addAll(unlockProfitLimitItems.items.map { it.imageUrl }.filterNotNull())
                addAll(unlockLossLimitItems.items.map { it.imageUrl }.filterNotNull())
            }
        }.toList())

    override fun getPriority() = Priority.LOW
}
