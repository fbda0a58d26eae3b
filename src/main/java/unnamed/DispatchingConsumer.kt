/*
 * Runs one of six updates on a shared target, chosen by kind, each time a source emits. Kinds 0 to
 * 4 recompute chat or contact form state held in live values, and any other kind pushes a new item
 * list into a chat fragment's adapter. The target and the emitted value are cast to the types each
 * kind expects, so a wrong pairing fails with a ClassCastException.
 */
package unnamed

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import com.fensanix.sdk.model.repository.contacts.ContactForm
import com.fensanix.sdk.ui.chat.JivoChatFragment

// One observer class shared by several sources; kind selects the update to run.
class DispatchingConsumer(private val target: Any, private val kind: Int) : Consumer<Any?> {

    override fun accept(state: Any?) {
        val dispatchedState = state
        when (this.kind) {
            0 -> {
                val liveValue = this.target as MediatorLiveValue<Any?>
                val response = dispatchedState as ChatViewState.Content
                // If the live value holds no header yet, null is written back; kinds 1, 2 and 4
                // behave the same way.
                val previousState = liveValue.current() as ChatViewState.Header?
                liveValue.update(
                    previousState?.copy(hasContactInfo = response.profile.contactInfo() != null)
                )
            }
            1 -> {
                val liveValue = this.target as MediatorLiveValue<Any?>
                val response = dispatchedState as ChatViewState.Content
                val previousState = liveValue.current() as ChatViewState.InputBar?
                liveValue.update(
                    previousState?.copy(hasContactInfo = response.profile.contactInfo() != null)
                )
            }
            2 -> {
                val liveValue = this.target as MediatorLiveValue<Any?>
                val response = dispatchedState as SdkConnection
                val previousState = liveValue.current() as ChatViewState.Content?
                liveValue.update(previousState?.copy(connection = response.state()))
            }
            3 -> {
                val liveValue = this.target as MutableLiveValue<Any?>
                val contactInfo = dispatchedState as ContactInfoState
                val form: ContactForm? = contactInfo.storage.contactForm()
                // With no contact form the value becomes an empty string.
                liveValue.update(form?.e() ?: "")
            }
            4 -> {
                val liveValue = this.target as MediatorLiveValue<Any?>
                val str = dispatchedState as String
                val canSendState = liveValue.current() as ContactFormViewModel.CanSendState?
                liveValue.update(canSendState?.copy(hasText = str.trim().isNotBlank()))
            }
            else -> {
                val jivoChatFragment = this.target as JivoChatFragment
                val newItems = dispatchedState as List<Any?>
                val adapter = jivoChatFragment.chatAdapter
                // An empty adapter takes the new list whole with a full refresh and skips the
                // diff.
                if (adapter.items.isEmpty()) {
                    adapter.items = newItems
                    adapter.notifyDataSetChanged()
                    return
                }
                // The diff is computed against the adapter's current list before it is replaced,
                // then dispatched as separate insert, remove, move and change events.
                val diffResult = DiffUtil.calculateDiff(
                    DiffableList.DiffCallback(newItems, adapter.items, adapter.comparator)
                )
                adapter.items = newItems
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            }
        }
    }
}
