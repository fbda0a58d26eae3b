package com.fensanix.sdk.ui.chat

import androidx.lifecycle.ViewModel
import com.fensanix.sdk.model.pojo.message.ClientMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ChatPosition
import unnamed.ChatSocket
import unnamed.ClientTextDelegate
import unnamed.EventListItem
import unnamed.ListItem3
import unnamed.SendingMessageEntry

/** The welcome row that opens the chat list. */
object WelcomeEntry : EventListItem()

/**
 * The chat screen's state over the chat's socket: the rows it lists (the welcome message, then the
 * user's message on its way) and the sending of what the user types.
 */
class JivoChatViewModel(private val chatSocket: ChatSocket) : ViewModel() {
    val items: Flow<List<ListItem3<EventListItem>>> = chatSocket.messages.state.map { state ->
        buildList {
            // 4 is the view type WelcomeMessageDelegate serves.
            add(ListItem3(4, WelcomeEntry))
            state.message?.let { add(ListItem3(ClientTextDelegate.VIEW_TYPE, SendingMessageEntry(it, ChatPosition.Single))) }
        }
    }

    /** Sends [text] as a text message, trimmed; blank text is not sent. True when it was sent. */
    fun sendMessage(text: String): Boolean {
        if (text.isBlank()) return false
        chatSocket.sendMessage(ClientMessage.createText(text.trim()))
        return true
    }
}
