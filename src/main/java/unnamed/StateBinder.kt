/*
 * Observes one value and writes it into target, which is cast by id to a form state or, for any id
 * outside 0 to 5, to a chat fragment. Form branches copy the current state with one field changed,
 * and a null state stays null. The chat branch sets the banner's visibility and texts from the
 * connection state.
 */
package unnamed

import android.util.Patterns
import androidx.core.view.isVisible
import com.fensanix.sdk.ui.chat.JivoChatFragment

// id selects which observed value is applied to target
internal class StateBinder(
    private val target: Any,
    private val id: Int,
) : DataObserver<Any?> {
    override fun onChanged(t: Any?) {
        when(id) {
            0 -> {
                val state = target as ObservableState<ContactFormState.ContentState?>
                val viewState = t as UnsupportedState
                state.value = state.value?.copy(messages = viewState)
            }

            1 -> {
                val state = target as ObservableState<ContactFormState.NameState?>
                // A name counts as valid when it is non-null and not blank.
                val valid = t as String?
                state.value = state.value?.copy(isNameValid = !valid.isNullOrBlank())
            }

            2 -> {
                val state = target as ObservableState<ContactFormState.SentState?>
                // Only true marks the form as sent; null and false both clear it.
                val completed = t as Boolean?
                state.value = state.value?.copy(hasSentContactForm = completed == true)
            }

            3 -> {
                val state = target as ObservableState<ContactFormState.ContentState?>
                val viewState = t as ContactFormEntry
                state.value = state.value?.copy(state = viewState)
            }

            4 -> {
                val state = target as ObservableState<String?>
                val contactForm = t as ContactFormEvent
                // Falls back to an empty string when the form or its value is missing.
                val value = contactForm.state.contactForm()?.c() ?: ""
                state.value = value
            }

            5 -> {
                val state = target as ObservableState<ContactFormViewModel.CanSendState?>
                // The trimmed text must be non-blank and match the platform phone pattern;
                // whitespace-only input fails before the matcher runs.
                val valid = t as String
                state.value = state.value?.copy(
                    isPhoneValid = !valid.trim().isBlank() && Patterns.PHONE.matcher(valid.trim()).matches()
                )
            }

            else -> {
                // Any id not matched above lands here, so a new form id needs its own branch
                // first.
                val fragment = target as JivoChatFragment
                val state = t as ConnectionState
                // Connected, Initial and Closed hide the banner; Idle and Connecting show it with
                // the connecting text.
                val isVisible = when(state) {
                    is ConnectionState.Connected, ConnectionState.Initial, ConnectionState.Closed -> false
                    is ConnectionState.Idle, is ConnectionState.Connecting -> true.also {
                        fragment.binding.run {
                            connectingView.isVisible = true
                            connectionText.setText(R.string.connection_state_connecting)
                            connectionRetry.isVisible = false
                        }
                    }
                    is ConnectionState.Disconnected -> true.also {
                        // Disconnected and, below, Error both hide connectingView, show retry and
                        // format the text with the state's duration.
                        fragment.binding.run {
                            connectingView.isVisible = false
                            connectionText.text = fragment.getString(R.string.connection_state_disconnected, state.duration)
                            connectionRetry.isVisible = true
                        }
                    }
                    is ConnectionState.Error -> true.also {
                        fragment.binding.run {
                            connectingView.isVisible = false
                            connectionText.text = fragment.getString(R.string.connection_state_disconnected, state.duration)
                            connectionRetry.isVisible = true
                        }
                    }
                }

                // Applied after the inner views are set, so the banner appears already filled in.
                fragment.binding.connectionState.isVisible = isVisible
            }
        }
    }
}
