package com.fensanix.sdk.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import unnamed.ChatStores
import unnamed.ClientTextDelegate
import unnamed.DiffableList
import unnamed.EventListItem
import unnamed.FragmentJivoChatBinding
import unnamed.ListItem3
import unnamed.WelcomeMessageDelegate

/**
 * The support chat: the list of its rows (the welcome message and the user's messages) over the
 * input, whose send button hands the text to the chat's socket and clears it.
 */
class JivoChatFragment : Fragment() {
    private var _binding: FragmentJivoChatBinding? = null
    val binding: FragmentJivoChatBinding get() = _binding!!

    val chatAdapter = DiffableList<EventListItem>().apply {
        typeRegistry.addDelegate(WelcomeMessageDelegate())
        typeRegistry.addDelegate(ClientTextDelegate())
    }

    private val viewModel by lazy { JivoChatViewModel(ChatStores.chatSocket) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJivoChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.list.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.list.adapter = chatAdapter
        binding.sendButton.setOnClickListener {
            if (viewModel.sendMessage(binding.inputText.text.toString())) binding.inputText.text.clear()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect { submitItems(it) }
            }
        }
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
