package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/** The view model of one chat row: the row's entry; the agents (and the media) it may read. */
open class ChatEntryViewModel<T>(
    val agentStore: AgentStore? = null,
    val mediaLoader: MediaLoader? = null,
) : ViewModel() {
    @Suppress("PropertyName")
    protected val _entry = MutableLiveData<T>()
    val entry: LiveData<T> = _entry

    /** Shows [entry] in the row. */
    fun bind(entry: T) {
        _entry.value = entry
    }

    protected fun <X, Y> map(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}

/** The row view model bases under the names the rows' view models take them by. */
typealias AgentListBase<T> = ChatEntryViewModel<T>
typealias AgentEntryViewModel<T> = ChatEntryViewModel<T>
typealias BaseEntryViewModel<T> = ChatEntryViewModel<T>
typealias BaseAgentStates<T> = ChatEntryViewModel<T>

/** A row of a message carrying a file: the file's state as the media loader gives it. */
open class MediaEntryViewModel<T : ClientEntryBase>(agentRepository: AgentStore, mediaRepository: MediaLoader) :
    ChatEntryViewModel<T>(agentRepository, mediaRepository) {
    val mediaState: LiveData<MediaState> = _entry.switchMap { mediaRepository.load(it.messageData()) }
}

/** The message a message row shows. */
fun ClientEntryBase.message(): ChatMessage = when (this) {
    is ClientMessageEntry -> message
    is AgentMessageEntry -> message
    else -> error("No message in $this")
}

fun ClientEntryBase.messageData() = message().data

/** Loads a chat file's state (its name, where it is) by its address. */
interface MediaLoader {
    fun load(path: String): LiveData<MediaState>
}

typealias MediaRepository = MediaLoader

/** The loaded states by key; a key not loaded yet starts at the given state. */
class ResourceCache<K, V> {
    private val values = HashMap<K, MutableLiveData<V>>()

    @Synchronized
    fun load(key: K, initial: V): LiveData<V> = values.getOrPut(key) { MutableLiveData(initial) }

    @Synchronized
    fun set(key: K, value: V) = values.getOrPut(key) { MutableLiveData() }.postValue(value)
}

/** Builds a load: the [source] call, whose answer's headers [onHeaders] makes the result of. */
class ResourceLoaderBuilder<T>(private val schedulers: ExecutorProvider) {
    private var source: (() -> LiveData<Resource<Void>>)? = null
    private var headers: ((Map<String, List<String>>) -> T)? = null

    fun source(call: () -> LiveData<Resource<Void>>) = apply { source = call }

    fun onHeaders(read: (Map<String, List<String>>) -> T) = apply { headers = read }

    fun build() = Loader()

    inner class Loader {
        fun build(): LiveData<Resource<T>> = MediatorLiveData<Resource<T>>().apply {
            value = Resource.loading()
            addSource(source!!()) { answer ->
                value = when (answer.status()) {
                    1 -> Resource.success(headers!!(answer.headers.mapKeys { it.key.lowercase() }))
                    2 -> Resource.error(answer.error()!!)
                    else -> Resource.loading()
                }
            }
        }
    }
}

/** Shares a chat file with the apps that take it. */
object ShareHelper {
    fun shareFile(context: Context, path: String, name: String?) {
        val intent = Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            .putExtra(Intent.EXTRA_TITLE, name)
        context.startActivity(Intent.createChooser(intent, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** A row holder over a row view model. */
open class EntryViewHolder<T>(itemView: android.view.View, open val entryViewModel: ChatEntryViewModel<T>) : BaseViewHolder<EventListItem>(itemView)

/** What the contact form row shows: the fields as filled in, whether the contacts were sent. */
data class ContactFormState(
    val name: String = "",
    val phone: String = "",
    val email: String = "",
    val hasSentContactInfo: Boolean = false,
)

/** The answer under the contact form: with an agent online the chat answers now, else by e-mail. */
fun ContactFormViewModel.getAnswerText(): Int =
    if (isAgentOnline.value == true) R.string.dg_contact_form_agent_online else R.string.dg_contact_form_offline

/** The contacts reached the chat: nothing waits any more. */
fun ContactFormViewModel.onContactInfoSendSuccess() = contactFormRepository.setLoading(false)

/** Sends the form's contacts, when every field is valid. */
fun ContactFormViewModel.send() {
    if (isFormValid.value != true) return
    contactFormRepository.prepareToSendContactInfo(
        com.fensanix.sdk.support.builders.ContactInfo(nameInput.value.trim(), emailInput.value.trim(), phoneInput.value.trim())
    )
}

/** An agent typing: the row shows who. */
data class TypingEntry(val agentId: Long, val text: String) : EventListItem()

class TypingViewModel(agentRepository: AgentStore) : ChatEntryViewModel<TypingEntry>(agentRepository) {
    val agentName: LiveData<String> = _entry.switchMap { agentRepository.observeAgent(it.agentId.toString()) }.map { it?.displayName.orEmpty() }
}

/** An event of the chat row (the connection closed). */
class EventItemViewModel : ChatEntryViewModel<EventEntry>()

/** The rating row: asked, then thanked. */
data class RatingState(val asked: Boolean = true, val mark: String? = null)

class RatingViewModel(private val storage: ChatSettings, private val rateWidget: RateWidgetView) : ChatEntryViewModel<RatingEntry>() {
    fun rate(mark: String) = (rateWidget as? RateWidgetStore)?.rate(mark)
}

/** A message of a type the chat does not show. */
data class UnsupportedEntry(val type: String) : EventListItem()
