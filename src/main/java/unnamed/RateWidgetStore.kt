package unnamed

import androidx.lifecycle.MutableLiveData
import com.fensanix.sdk.model.pojo.rate.RateSettings
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.squareup.moshi.Moshi

/** A value the chat's screen observes and the SDK sets, under the name the rating takes it by. */
typealias ObservableState<T> = MutableLiveData<T>

/** The chat rating's state: hidden, asked for (with its settings), sent, or failed with a message. */
sealed class RateWidgetState {
    object Hidden : RateWidgetState()
    data class Asked(val settings: RateSettings?) : RateWidgetState()
    data class Notice(val message: String) : RateWidgetState()
    data class Error(val message: String) : RateWidgetState()
}

/** The chat rating: what the screen shows of it; a mark is sent over the socket (atom/chat.rate). */
class RateWidgetStore(
    schedulers: ExecutorProvider,
    private val storage: ChatSettings,
    private val transmitter: MessageTransmitter,
    private val moshi: Moshi,
) : RateWidgetView {
    override val state: ObservableState<RateWidgetState> = MutableLiveData(RateWidgetState.Hidden)

    override fun showOperatorTyping() = Unit

    override fun showMessage(message: String) = state.postValue(RateWidgetState.Notice(message))

    override fun close() = state.postValue(RateWidgetState.Hidden)

    override fun showRateDialog(rateSettings: RateSettings?) = state.postValue(RateWidgetState.Asked(rateSettings))

    override fun showError(error: String) = state.postValue(RateWidgetState.Error(error))

    override fun showNotice(message: String) = state.postValue(RateWidgetState.Notice(message))

    /** Sends the user's [mark] and closes the rating. */
    fun rate(mark: String) {
        transmitter.dispatch(SocketMessage("atom/chat.rate", mark))
        close()
    }
}
