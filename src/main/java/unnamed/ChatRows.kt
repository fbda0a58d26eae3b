package unnamed

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner

/** The owner of a chat row's observers: the chat screen's view. */
typealias ScreenLifecycleOwner = LifecycleOwner

/** An agent's text: the agent's name over the text. */
internal class AgentTextDelegate(private val owner: LifecycleOwner, private val viewModels: Provider<AgentViewModel2>) :
    BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_agent_text) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = AgentTextHolder(itemView, owner, viewModels.get())

    companion object {
        const val VIEW_TYPE = 3
    }
}

/** Binding of layout/dg_item_agent_text: the agent's name and the text. */
class AgentBinding(val root: View) {
    val name: TextView = root.findViewById(R.id.name)!!
    val text: TextView = root.findViewById(R.id.text)!!
}

internal class AgentTextHolder(itemView: View, owner: LifecycleOwner, private val viewModel: AgentViewModel2) : BaseViewHolder<EventListItem>(itemView) {
    init {
        viewModel.viewBinding = AgentBinding(itemView)
        viewModel.agentMap.observe(owner) { entry ->
            val agent = viewModel.agentStore?.getAgent(entry.message.from)
            viewModel.viewBinding.name.text = agent?.displayName?.takeIf { it.isNotBlank() } ?: itemView.context.getString(R.string.chat_agent)
            viewModel.viewBinding.text.text = entry.message.data
        }
    }

    override fun bind(item: ListItem3<EventListItem>) {
        (item.data as? AgentMessageEntry)?.let { viewModel.bind(it) }
    }
}

/** An agent typing. */
class TypingDelegate(private val owner: LifecycleOwner, private val viewModels: Provider<TypingViewModel>) :
    BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_typing) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = object : BaseViewHolder<EventListItem>(itemView) {
        private val viewModel = viewModels.get()

        init {
            viewModel.agentName.observe(owner) { name ->
                (itemView as TextView).text = itemView.context.getString(R.string.chat_agent_typing, name.ifBlank { itemView.context.getString(R.string.chat_agent) })
            }
        }

        override fun bind(item: ListItem3<EventListItem>) {
            (item.data as? TypingEntry)?.let { viewModel.bind(it) }
        }
    }

    companion object {
        const val VIEW_TYPE = 10
    }
}

/** A file the user sent: its name as the media loader gives it. */
class ClientFileDelegate(private val owner: LifecycleOwner, private val viewModels: Provider<AgentMediaViewModel>) :
    BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_client_file) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = ClientFileViewHolder(itemView, owner, viewModels.get())

    companion object {
        const val VIEW_TYPE = 5
    }
}

/** Binding of layout/dg_item_client_file: the file's name and its state. */
class DgItemClientFileBinding(val root: View) {
    private val name: TextView = root.findViewById(R.id.name)!!
    private val status: TextView = root.findViewById(R.id.status)!!
    private var viewModel: AgentMediaViewModel? = null
    private var holder: ClientFileViewHolder? = null

    fun setHolder(holder: ClientFileViewHolder) {
        this.holder = holder
        root.setOnClickListener { holder.openImageViewer() }
    }

    fun setViewModel(viewModel: AgentMediaViewModel) {
        this.viewModel = viewModel
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        viewModel?.mediaState?.observe(owner) { state -> showMedia(name, status, state) }
    }

    companion object {
        fun bind(view: View) = DgItemClientFileBinding(view)
    }
}

/** Binding of layout/dg_item_client_image: the image's name and its state. */
class ItemClientImageBinding(val root: View) {
    private val name: TextView = root.findViewById(R.id.name)!!
    private val status: TextView = root.findViewById(R.id.status)!!

    var holder: ClientImageViewHolder? = null
        set(value) {
            field = value
            root.setOnClickListener { value?.openImageViewer() }
        }

    var viewModel: AgentMediaViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            if (value != null) viewModel?.mediaState?.observe(value) { state -> showMedia(name, status, state) }
        }

    companion object {
        fun bind(view: View) = ItemClientImageBinding(view)
    }
}

/** Binding of an agent's image row (its name and its state, as layout/dg_item_agent_file shows them). */
class AgentImageBinding(val root: View) {
    private val name: TextView = root.findViewById(R.id.name)!!
    private val status: TextView = root.findViewById(R.id.status)!!

    var holder: AgentImageViewHolder? = null
        set(value) {
            field = value
            root.setOnClickListener { value?.openImageViewer() }
        }

    var vm: AgentImageViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            if (value != null) vm?.mediaState?.observe(value) { state -> showMedia(name, status, state) }
        }

    companion object {
        fun bind(view: View) = AgentImageBinding(view)
    }
}

/** An agent's image row: the image's state as the media loader gives it. */
class AgentImageViewModel(agentRepository: AgentStore, mediaRepository: MediaLoader) :
    MediaEntryViewModel<AgentMessageEntry>(agentRepository, mediaRepository)

/** The image rows' base under the name the agent's image row takes it by. */
typealias ImageAttachmentBaseViewHolder<T> = ImageAttachmentViewHolder<T>

/** A file's name once loaded, else what happens to it. */
private fun showMedia(name: TextView, status: TextView, state: MediaState) {
    when (state) {
        is MediaState.Success -> {
            name.text = state.media.name
            status.setText(R.string.message_status_sent)
        }
        is MediaState.Error, MediaState.Empty -> status.setText(R.string.media_uploading_common_error)
        else -> status.setText(R.string.message_status_sending)
    }
}

/** An agent's file or image: the agent's name and the file's. */
class AgentFileDelegate(viewType: Int, private val owner: LifecycleOwner, private val viewModels: Provider<AgentMediaViewModel>) :
    BaseListAdapter<EventListItem>(viewType, R.layout.dg_item_agent_file) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = object : BaseViewHolder<EventListItem>(itemView) {
        private val viewModel = viewModels.get()

        init {
            viewModel.mediaState.observe(owner) { state ->
                showMedia(itemView.findViewById(R.id.name)!!, itemView.findViewById(R.id.status)!!, state)
            }
        }

        override fun bind(item: ListItem3<EventListItem>) {
            (item.data as? AgentMessageEntry)?.let { entry ->
                @Suppress("UNCHECKED_CAST")
                (viewModel as ChatEntryViewModel<ClientEntryBase>).bind(entry)
            }
        }
    }

    companion object {
        const val FILE = 8
        const val IMAGE = 17
    }
}

/** Binding of layout/dg_item_uploading_file: the file's name, its progress or its error. */
class DgItemUploadingFileBinding(val root: View) {
    private val name: TextView = root.findViewById(R.id.name)!!
    private val status: TextView = root.findViewById(R.id.status)!!
    private var viewModel: UploadStateViewModel? = null

    fun executePendingBindings() = Unit

    fun setViewModel(viewModel: UploadStateViewModel) {
        this.viewModel = viewModel
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        val model = viewModel ?: return
        model.name.observe(owner) { name.text = it }
        model.state.observe(owner) { file ->
            status.text = when (val upload = file.uploadState) {
                is UploadState.Error -> upload.errorMessage
                is UploadState.Uploading -> root.context.getString(R.string.media_uploading_progress, upload.size, file.size)
            }
        }
    }

    companion object {
        fun bind(view: View) = DgItemUploadingFileBinding(view)
    }
}

/** An event of the chat (the connection went). */
class EventDelegate(private val owner: LifecycleOwner, private val viewModels: Provider<EventItemViewModel>) :
    BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_event) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = EventItemViewHolder(itemView, owner, viewModels.get())

    companion object {
        const val VIEW_TYPE = 12
    }
}

/** Binding of layout/dg_item_event: the event's text. */
class EventItemBinding(val root: View) {
    private var viewModel: EventItemViewModel? = null

    fun setViewModel(viewModel: EventItemViewModel) {
        this.viewModel = viewModel
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        viewModel?.entry?.observe(owner) { (root as TextView).text = it.reason }
    }

    companion object {
        fun bind(view: View) = EventItemBinding(view)
    }
}

/** The contact form, offered while no agent is online. */
class ContactFormDelegate(private val owner: LifecycleOwner, private val viewModels: Provider<ContactFormViewModel>) :
    BaseListAdapter<EventListItem>(ContactFormViewHolder.VIEW_TYPE, R.layout.dg_item_contact_form) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = ContactFormViewHolder(itemView, owner, viewModels.get())
}

/**
 * Binding of layout/dg_item_contact_form: the header and message, the name, phone and e-mail
 * fields (each marked while invalid) and the send button, enabled once all are valid.
 */
class ContactFormBinding(val root: View) {
    val ngHeader: TextView = root.findViewById(R.id.ng_header)!!
    val ngMessage: TextView = root.findViewById(R.id.ng_message)!!
    private val name: EditText = root.findViewById(R.id.name)!!
    private val phone: EditText = root.findViewById(R.id.phone)!!
    private val email: EditText = root.findViewById(R.id.email)!!
    private val send: Button = root.findViewById(R.id.send)!!

    var viewModel: ContactFormViewModel? = null

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            val model = viewModel ?: return
            val owner = value ?: return
            name.doAfterTextChanged { model.nameInput.value = it.toString() }
            phone.doAfterTextChanged { model.phoneInput.value = it.toString() }
            email.doAfterTextChanged { model.emailInput.value = it.toString() }
            model.isNameValid.observe(owner) { name.error = if (it) null else root.context.getString(R.string.dg_contact_form_field_required) }
            model.isPhoneValid.observe(owner) { phone.error = if (it) null else root.context.getString(R.string.dg_contact_form_field_required) }
            model.isEmailValid.observe(owner) { email.error = if (it) null else root.context.getString(R.string.dg_contact_form_field_required) }
            model.isFormValid.observe(owner) { send.isEnabled = it }
            model.hasSentContactInfo.observe(owner) { sent -> listOf(name, phone, email, send).forEach { it.isVisible = !sent } }
            send.setOnClickListener { model.send() }
        }

    companion object {
        fun bind(view: View) = ContactFormBinding(view)
    }
}

/** A message the chat does not show. */
class UnsupportedDelegate : BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_unsupported) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = object : BaseViewHolder<EventListItem>(itemView) {}

    companion object {
        const val VIEW_TYPE = 15
    }
}

/** The rating the agent asked for: a mark each way. */
class RatingDelegate(private val owner: LifecycleOwner, private val viewModels: Provider<RatingViewModel>) :
    BaseListAdapter<EventListItem>(VIEW_TYPE, R.layout.dg_item_rating) {
    override fun createViewHolder(itemView: View): BaseViewHolder<EventListItem> = object : BaseViewHolder<EventListItem>(itemView) {
        private val viewModel = viewModels.get()

        init {
            itemView.findViewById<View>(R.id.good)!!.setOnClickListener { viewModel.rate("good") }
            itemView.findViewById<View>(R.id.bad)!!.setOnClickListener { viewModel.rate("bad") }
        }

        override fun bind(item: ListItem3<EventListItem>) {
            (item.data as? RatingEntry)?.let { viewModel.bind(it) }
        }
    }

    companion object {
        const val VIEW_TYPE = 16
    }
}
