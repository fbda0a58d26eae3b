/*
 * Tracks a button state that starts online with no new message and sets hasNewMessage to true on
 * each new-messages emission.
 */
package unnamed

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

class HistoryViewModel(val historyRepository: HistoryRepository): ViewModel() {

    data class ButtonState(
        val isOnline: Boolean = true,
        val hasNewMessage: Boolean = false
    )
    init {
        val buttonState: MediatorLiveData<ButtonState> = MediatorLiveData<ButtonState>().also{ it.value = ButtonState() }
        buttonState.addSource(historyRepository.newMessages()) {
            // copy keeps isOnline as it is, and nothing here sets the flag back to false.
            buttonState.value = buttonState.value?.copy(hasNewMessage = true)
        }

    }
}
