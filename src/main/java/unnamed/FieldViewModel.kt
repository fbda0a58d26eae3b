package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/**
 * View model of a one-field form (BaseFieldFragment): the input from [setInput], checked by
 * [validate] when the field loses focus; [stateFlow] carries the result, an edit clears it.
 */
abstract class FieldViewModel : BaseViewModel() {

    protected val input = MutableStateFlow("")

    protected val state = MutableStateFlow<ValidationState>(ValidationState.None)
    val stateFlow: Flow<ValidationState> = state.asStateFlow()

    /** The text the field should show; [restoreState] sends it again. */
    private val text = MutableSharedFlow<String>(1, 0, BufferOverflow.DROP_OLDEST)
    val textFlow: Flow<String> = text.asSharedFlow()

    private val focus = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    val focusFlow: Flow<Unit> = focus.asSharedFlow()

    /** True shows the screen's valid state (BaseFieldFragment.showValidState), false its invalid one. */
    open val validityFlow: Flow<Boolean> = input.map { validate(it) == null }

    /** The reason [value] is refused, or null when it is accepted. */
    abstract fun validate(value: String): FieldError?

    fun setInput(value: String) {
        if (input.value == value) return
        input.value = value
        state.value = ValidationState.None
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus || input.value.isEmpty()) return
        state.value = validate(input.value)?.let { ValidationState.Invalid(it) } ?: ValidationState.Valid
    }

    /** Asks the screen to focus the field and show the keyboard. */
    fun requestFocus() {
        focus.tryEmit(Unit)
    }

    fun restoreState() {
        text.tryEmit(input.value)
    }
}
