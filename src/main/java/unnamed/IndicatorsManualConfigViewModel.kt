/*
 * Keeps a manual indicator configuration as a raw parameter state and exposes it mapped to a
 * descriptor through IndicatorConfigFactory. Configs from the provider overwrite the parameter
 * state, and refresh events that pass the filter revalidate every field. User edits are parsed
 * into numbers, checked by the validation use case, and stored only when it returns a new state.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class IndicatorsManualConfigViewModel(
    private val callbacks: ItemCallbacks,
    indicatorManualConfigProvider: IndicatorManualConfigProvider,
    private val events : EventsFlowsProvider,
    private val validateFieldInManualConfigUseCase: ValidateFieldInManualConfigUseCase
) : CallbackComponent(callbacks) {

    companion object {
        // A two-character value with a leading zero ("05") is read as its last digit;
        // the result is rounded to one decimal place.
        fun parseValue(str: String): Double {
            if (str.length == 2 && str.first() == '0' && str.last().isDigit()) {
                // For example "07" becomes "7" and yields 7.0, and "00" yields 0.0.
                return parseValue(str.last().toString())
            }
            val raw = parseNumeric(str)
            // Scaling by 10 before rounding keeps one decimal: 3.46 becomes 34.6, rounds to 35 and
            // returns 3.5.
            val rounded = (raw * 10).roundToInt() / 10.0
            return rounded
        }

        /**
         * Only digits and dots are kept, so a sign or comma is dropped: "-12,5" becomes "125"
         * before parsing.
         */
        fun parseNumeric(str: String): Double = buildString {
            for (char in str) {
                if (char.isDigit() || char == '.') {
                    append(char)
                }
            }
        }.parseDoubleOrZero()
    }

    private val indicatorManualConfigProvider = indicatorManualConfigProvider

    private val indicatorManualConfigFlow = indicatorManualConfigProvider.configFlow

    private val mutableState = MutableStateFlow<IndicatorParam?>(null)

    private val state: StateFlow<ManualConfigState?> = state(StateMappingFlow(mutableState), null)

    private class StateMappingFlow(val source: MutableStateFlow<IndicatorParam?>) :
        Flow<ManualConfigState?> {
        override suspend fun collect(collector: FlowCollector<ManualConfigState?>) {
            source.collect(StateMappingCollector(collector))
        }

        private class StateMappingCollector(val collector: FlowCollector<ManualConfigState?>) :
            FlowCollector<IndicatorParam?> {
            override suspend fun emit(value: IndicatorParam?) {
                // A null parameter state stays null and never reaches the factory.
                val mapped = value?.let { IndicatorConfigFactory.buildIndicatorDescriptor(it) }
                collector.emit(mapped)
            }
        }
    }

    val validityFlow = FilterNotNullFlow(state)

    init {
        // Each config the provider emits, null included, replaces the parameter state outright,
        // overwriting any edited values.
        viewModelScope.launch {
            indicatorManualConfigFlow
                .collect(StateUpdater())
        }
        // Refresh events that pass EventFilterCollector trigger recalculateAll, and the Boolean
        // they carry is ignored.
        sharedJob {
            events.refreshEvents
                .collect(EventFilterCollector(ValidityRefresher()))
        }
    }

    private inner class StateUpdater() : FlowCollector<IndicatorParam?> {
        override suspend fun emit(value: IndicatorParam?) {
            mutableState.value = value
        }
    }

    private inner class ValidityRefresher() : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            recalculateAll()
        }
    }

    /**
     * Level fields keep full precision and others are rounded to one decimal, so "12.34" gives
     * 12.34 as a level and 12.3 otherwise. Nothing changes if the field is unknown, no state
     * exists or validation returns null.
     */
    fun updateValue(newValue: String, id: ConfigFieldKey, isLevel: Boolean) {
        val numericValue = if (isLevel) {
            parseNumeric(newValue)
        } else {
            parseValue(newValue)
        }
        val item = findItem(id) ?: return
        val state = mutableState.value ?: return
        val newState = validateFieldInManualConfigUseCase.validate(
            id,
            numericValue,
            state,
            item,
            isLevel = isLevel,
        ) ?: return
        mutableState.value = newState
    }

   /**
    * Field lookups read the mapped state, not the parameter state. Groups are searched in order
    * and the first matching id wins, so a later duplicate id is never found.
    */
   fun findItem(id: ConfigFieldKey): IndicatorFieldConstraints? {
        return state.value?.items?.firstNotNullOfOrNull { field ->
            field.fields.find { it.id == id }
        }
    }

    /**
     * Unlike updateValue, the stored value is not reparsed from text, and it is always validated
     * as a non-level field.
     */
    fun recalculateItem(id: ConfigFieldKey) {
        val item = findItem(id) ?: return
        val state = mutableState.value ?: return
        // The stored value is validated as it stands, keeping its sign and decimals.
        val current = item.current.toString().parseDoubleOrZero()
        val newState = validateFieldInManualConfigUseCase.validate(
            id,
            current,
            state,
            item,
            isLevel = false,
        ) ?: return
        mutableState.value = newState
    }

    /**
     * Fields are revalidated one at a time in list order, and each recalculateItem reads the
     * parameter state the previous step left.
     */
    fun recalculateAll() {
        state.value?.items?.forEach { item ->
            item.fields.forEach { field ->
                recalculateItem(field.id)
            }
        }
    }
}
