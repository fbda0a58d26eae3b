package com.fensanix.sdk.ui.chat

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.sdk.Jivo
import kotlinx.coroutines.launch
import unnamed.AdapterModule
import unnamed.ChatAttachment
import unnamed.ConnectionState
import unnamed.DiffableList
import unnamed.EventListItem
import unnamed.FragmentJivoChatBinding
import unnamed.ListItem3
import unnamed.R
import unnamed.ServiceComponent

/**
 * The support chat: the list of its rows (the row kinds come from the SDK's graph) over the input,
 * whose send button hands the text to the view model and clears it, and whose attach button picks
 * a file to upload. Shown, the chat connects (once) and its messages count as read; a line tells
 * of a lost connection, with a retry.
 */
class JivoChatFragment : Fragment() {
    private var _binding: FragmentJivoChatBinding? = null
    val binding: FragmentJivoChatBinding get() = _binding!!

    val chatAdapter = DiffableList<EventListItem>()

    val viewModel: JivoChatViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = JivoChatViewModel(rows.dependencyBundle) as T
        })[JivoChatViewModel::class.java]
    }

    private lateinit var rows: ServiceComponent.InterceptorBuilder

    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(::onFilePicked) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJivoChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rows = ServiceComponent.InterceptorBuilder(Jivo.serviceComponent(), AdapterModule(viewLifecycleOwner))
        rows.interceptorsProvider.get().forEach { chatAdapter.typeRegistry.addDelegate(it) }
        binding.list.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.list.adapter = chatAdapter
        binding.sendButton.setOnClickListener {
            if (viewModel.sendMessage(binding.inputText.text.toString())) binding.inputText.text.clear()
        }
        binding.attachButton.setOnClickListener { pickFile.launch("*/*") }
        binding.connectionRetry.setOnClickListener { Jivo.reconnect() }
        viewModel.draft.observe(viewLifecycleOwner) { draft ->
            if (draft.isNotEmpty() && binding.inputText.text.isEmpty()) binding.inputText.setText(draft)
        }
        Jivo.serviceComponent().stateHolderProvider.get().getState().observe(viewLifecycleOwner, ::showConnection)
        // While the chat is shown its view model follows the pending message and the agents, to send
        // the message once an agent is online.
        viewModel.state.observe(viewLifecycleOwner) { }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect { submitItems(it) }
            }
        }
        Jivo.startChat()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setShown(true)
    }

    override fun onPause() {
        viewModel.setShown(false)
        super.onPause()
    }

    /** The file the picker gave, sent as an attachment under its name and type. */
    fun onFilePicked(uri: Uri) {
        val resolver = requireContext().contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()
        val type = resolver.getType(uri) ?: android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase()) ?: "application/octet-stream"
        viewModel.sendAttachment(ChatAttachment(name, type, uri))
    }

    private fun showConnection(state: ConnectionState) {
        binding.connectionText.isVisible = state !is ConnectionState.Connected && state != ConnectionState.Initial
        binding.connectionRetry.isVisible = state is ConnectionState.Disconnected || state is ConnectionState.Error
        binding.connectionText.setText(
            when (state) {
                is ConnectionState.Disconnected, is ConnectionState.Error -> R.string.chat_connection_lost
                ConnectionState.Closed -> R.string.chat_connection_closed
                else -> R.string.connection_state_connecting
            }
        )
    }

    /**
     * An empty list takes the first rows wholesale; later rows are diffed against the shown ones,
     * swapped in before the changes are dispatched, and the list scrolls to the newest.
     */
    private fun submitItems(newItems: List<ListItem3<EventListItem>>) {
        if (chatAdapter.items.isEmpty()) {
            chatAdapter.items = newItems
            chatAdapter.notifyDataSetChanged()
        } else {
            val diff = DiffUtil.calculateDiff(DiffableList.DiffCallback(newItems, chatAdapter.items, chatAdapter.comparator))
            chatAdapter.items = newItems
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(chatAdapter))
        }
        binding.list.scrollToPosition(newItems.size - 1)
    }

    override fun onDestroyView() {
        binding.list.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
