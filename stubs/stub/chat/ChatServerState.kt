// Stands in for the support chat server's data: clients, their messages and read state, agents, contacts, push tokens, uploaded files.
package stub.chat

import java.util.Base64
import java.util.UUID

/**
 * What the chat stand-in remembers, guarded by this object's monitor. A client is one chat user:
 * known by the id the server gave it, and by the user token the app sent when it first connected.
 * Message ids count up per server, so they order the history and the read marks.
 */
class ChatServerState {

    class Agent(val id: String, val name: String, val title: String, var online: Boolean)

    class Message(val id: Long, val from: String, val type: String, val data: String, val context: String?)

    class Client(val id: String, val token: String?) {
        val messages = mutableListOf<Message>()
        /** The newest agent message the user has read, the newest user message the agent has read. */
        var clientReadId = 0L
        var agentReadId = 0L
        /** The contacts the contact form or the app sent (JSON), the custom data. */
        var contacts: String? = null
        var customData: String? = null
        var pushToken: String? = null
        /** The user's name from the user token (a JWT whose payload names the user), if any. */
        val userName: String? = token?.let(::jwtName)
    }

    class File(val name: String, val type: String, val bytes: ByteArray)

    val siteId = 1L
    val agent = Agent("7", "Anna", "Support agent", online = true)
    private val clients = LinkedHashMap<String, Client>()
    /** Signed upload slots by key: the file name each may take. */
    private val uploads = HashMap<String, String>()
    val files = HashMap<String, File>()
    private var nextId = 1L

    /** The client of [key] (a client id the server gave), else the one [token] names, else a new one. */
    @Synchronized
    fun client(key: String?, token: String?): Client =
        key?.let { clients[it] }
            ?: token?.takeIf { it.isNotBlank() }?.let { t -> clients.values.firstOrNull { it.token == t } }
            ?: Client("c" + (clients.size + 1), token?.takeIf { it.isNotBlank() }).also { clients[it.id] = it }

    @Synchronized
    fun clientById(id: String?): Client? = clients[id]

    @Synchronized
    fun clients(): List<Client> = clients.values.toList()

    /** Stores a message of [from] in [client]'s chat under the next id. */
    @Synchronized
    fun add(client: Client, from: String, type: String, data: String, context: String? = null): Message =
        Message(nextId++, from, type, data, context).also { client.messages += it }

    /** The agent's answer to [text]: it quotes the user's words back. */
    fun reply(client: Client, text: String): String {
        val name = client.userName?.let { ", $it" } ?: ""
        return "Thank you$name! You wrote \"${text.trim()}\". ${agent.name} is looking into it."
    }

    /** A signed slot for uploading [name]; its key is part of the upload address. */
    @Synchronized
    fun signUpload(name: String): String = UUID.randomUUID().toString().also { uploads[it] = name }

    /** Takes the file of upload [key]; false when the key was never signed or is used. */
    @Synchronized
    fun upload(key: String, type: String, bytes: ByteArray): Boolean {
        val name = uploads.remove(key) ?: return false
        files[key] = File(name, type, bytes)
        return true
    }

    companion object {
        /** The "name" claim of a JWT's payload, read without checking its signature. */
        fun jwtName(token: String): String? = runCatching {
            val payload = String(Base64.getUrlDecoder().decode(token.split('.')[1]))
            Regex("\"name\"\\s*:\\s*\"([^\"]*)\"").find(payload)?.groupValues?.get(1)
        }.getOrNull()
    }
}
