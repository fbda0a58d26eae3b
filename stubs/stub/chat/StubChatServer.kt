// Stands in for the support chat's servers (the chat SDK's host, its API and file host, its WebSocket), on loopback.
package stub.chat

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

/**
 * The support chat stand-in. HTTP on 127.0.0.1:[port] (0 = any free port): the widget's config
 * `GET /config/<widget id>` (naming the WebSocket's host and this server as the API's and the
 * files'), upload signing `GET /api/1.0/auth/media/sign/put`, the signed upload `PUT /files/<key>`
 * and the file `GET|HEAD /files/<key>`, and the push token `POST /client/<site>/<widget>/device`.
 * The WebSocket on a second loopback port, at `/atom/<site>:<client>?token=<user token>` (a new or
 * the token's client; the server then names its path, `/<site>:<client id>`):
 * - out on connect: `atom/me.id`, `atom/me.url.path`, the agent's `atom/user` (online/offline),
 *   `atom/user.name`, `atom/user.title`, then `atom/me.history` with the newest message id;
 * - in `atom/me.history`: every message of the chat, oldest first (`text/plain` or the file's
 *   type, with id and sender);
 * - in a message (`text/plain`, `image/png`, ... with its `context`): stored, answered
 *   `atom/message.id` (the id, the context); while the agent is online the agent reads it
 *   (`atom/message.ack`), types (`atom/user.typing`) and answers with a reply made from it;
 * - in `atom/message.ack`: the user has read up to that message; `atom/me.contacts`,
 *   `atom/me.custom_data`: kept; `atom/chat.rate`: kept as the rating; a ping ".": nothing.
 * Frames are JSON objects with `type`, `data`, `id`, `from`, `context`.
 * Run: `main` prints both ports; tests call `start()` / `stop()`.
 */
class StubChatServer(private val port: Int = 0, val state: ChatServerState = ChatServerState()) {
    private val gson = Gson()
    private var http: HttpServer? = null
    private var socket: ChatSocket? = null

    val httpPort: Int get() = http!!.address.port
    val wsPort: Int get() = socket!!.port
    val baseUrl: String get() = "http://127.0.0.1:$httpPort"

    /** The rating the user last gave, or null. */
    @Volatile
    var rating: String? = null
        private set

    fun start(): StubChatServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> serve(ex) }
            executor = Executors.newFixedThreadPool(2) { Thread(it, "stub-chat-http").apply { isDaemon = true } }
            start()
        }
        socket = ChatSocket().apply { isReuseAddr = true; start(); started.await(10, TimeUnit.SECONDS) }
        return this
    }

    fun stop() {
        socket?.stop(1000)
        http?.stop(0)
        (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        socket = null; http = null
    }

    /** Drops every open connection (the server keeps listening), as a network loss would. */
    fun dropConnections() = socket?.connections?.toList()?.forEach { it.closeConnection(1006, "dropped") }

    /** The agent writes [text] to every connected client, as an agent starting a message does. */
    fun agentSays(text: String) {
        socket?.connections?.forEach { ws ->
            val client = ws.getAttachment<ChatServerState.Client>() ?: return@forEach
            val message = synchronized(state) { state.add(client, state.agent.id, "text/plain", text) }
            send(ws, "text/plain", message.data, message.id.toString(), state.agent.id)
        }
    }

    /** The agent goes online or offline; connected clients are told. */
    fun setAgentOnline(online: Boolean) {
        synchronized(state) { state.agent.online = online }
        socket?.connections?.forEach { send(it, "atom/user", if (online) "online" else "offline", id = state.agent.id) }
    }

    // ================================ HTTP ================================

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = ex.requestBody.readBytes()
        val key = path.removePrefix("/files/").substringBefore('/')
        val (status, answer) = when {
            ex.requestMethod == "GET" && path.startsWith("/config/") && path.length > "/config/".length -> 200 to gson.toJson(mapOf(
                "site_id" to state.siteId, "chat_host" to "127.0.0.1:$wsPort", "api_host" to "127.0.0.1:$httpPort",
                "files_host" to "127.0.0.1:$httpPort", "license" to true, "rules" to listOf("text/plain", "image/*", "application/*"),
            ))
            ex.requestMethod == "GET" && path == "/api/1.0/auth/media/sign/put" -> {
                val name = query["file_name"]
                if (name.isNullOrBlank() || state.clientById(query["client_id"]) == null) 403 to "{\"errors\":{\"client_id\":\"unknown\"}}"
                else state.signUpload(name).let { slot ->
                    200 to gson.toJson(mapOf("put_url" to "$baseUrl/files/$slot", "file_url" to "$baseUrl/files/$slot/$name", "metadata" to "site=${state.siteId}"))
                }
            }
            ex.requestMethod == "PUT" && path.startsWith("/files/") ->
                if (state.upload(key, ex.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream", body)) 200 to "" else 403 to ""
            (ex.requestMethod == "GET" || ex.requestMethod == "HEAD") && path.startsWith("/files/") -> {
                val file = synchronized(state) { state.files[key] }
                if (file == null) 404 to "" else {
                    ex.responseHeaders.add("Content-Disposition", "attachment; filename=\"${file.name}\"")
                    ex.responseHeaders.add("Content-Type", file.type)
                    200 to String(file.bytes, Charsets.ISO_8859_1)
                }
            }
            ex.requestMethod == "POST" && Regex("/client/\\d+/[^/]+/device").matches(path) -> {
                val device = runCatching { JsonParser.parseString(String(body)).asJsonObject }.getOrNull() ?: JsonObject()
                val client = state.clientById(device.get("client_id")?.asString)
                if (client == null) 404 to "" else {
                    synchronized(state) { client.pushToken = device.get("token")?.asString }
                    200 to ""
                }
            }
            else -> 404 to ""
        }
        println("stub-chat: ${ex.requestMethod} ${ex.requestURI.path} -> $status")
        val bytes = answer.toByteArray(Charsets.ISO_8859_1)
        if (answer.startsWith("{")) ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (ex.requestMethod == "HEAD" || bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { if (ex.requestMethod != "HEAD") it.write(bytes) }
    }

    // ============================== WebSocket =============================

    private fun send(ws: WebSocket, type: String, data: String? = null, id: String? = null, from: String? = null, context: String? = null) {
        val frame = JsonObject().apply {
            addProperty("type", type)
            data?.let { addProperty("data", it) }
            id?.let { addProperty("id", it) }
            from?.let { addProperty("from", it) }
            context?.let { addProperty("context", it) }
        }
        if (ws.isOpen) ws.send(frame.toString())
    }

    private inner class ChatSocket : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        val started = CountDownLatch(1)

        override fun onStart() = started.countDown()

        override fun onOpen(ws: WebSocket, handshake: ClientHandshake) {
            val resource = handshake.resourceDescriptor
            val address = resource.substringBefore('?').removePrefix("/atom/")
            val token = resource.substringAfter("token=", "").substringBefore('&').takeIf { it.isNotEmpty() }
            val client = state.client(address.substringAfter(':', "").takeIf { it.startsWith("c") }, token)
            ws.setAttachment(client)
            println("stub-chat: WebSocket open ${client.id}" + (client.userName?.let { " ($it)" } ?: ""))
            val agent = state.agent
            send(ws, "atom/me.id", client.id)
            send(ws, "atom/me.url.path", "/${state.siteId}:${client.id}")
            send(ws, "atom/user", if (agent.online) "online" else "offline", id = agent.id)
            send(ws, "atom/user.name", agent.name, id = agent.id)
            send(ws, "atom/user.title", agent.title, id = agent.id)
            send(ws, "atom/me.history", synchronized(state) { client.messages.lastOrNull()?.id ?: 0L }.toString())
        }

        override fun onMessage(ws: WebSocket, text: String) {
            if (text.isBlank() || text == ".") return
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val client = ws.getAttachment<ChatServerState.Client>()
            val type = frame.get("type")?.asString ?: return
            val data = frame.get("data")?.takeIf { !it.isJsonNull }?.asString
            when (type) {
                "atom/me.history" -> synchronized(state) { client.messages.toList() }.forEach {
                    send(ws, it.type, it.data, it.id.toString(), it.from, it.context)
                }
                "atom/message.ack" -> synchronized(state) {
                    client.clientReadId = maxOf(client.clientReadId, (frame.get("id")?.asString ?: data)?.toLongOrNull() ?: 0L)
                }
                "atom/me.contacts" -> synchronized(state) { client.contacts = data }
                "atom/me.custom_data" -> synchronized(state) { client.customData = data }
                "atom/chat.rate" -> rating = data
                else -> if ('/' in type && !type.startsWith("atom/") && data != null) receive(ws, client, type, data, frame.get("context")?.asString)
            }
        }

        /** The user's message: stored, its id given back; an online agent reads and answers it. */
        private fun receive(ws: WebSocket, client: ChatServerState.Client, type: String, data: String, context: String?) {
            val message = synchronized(state) { state.add(client, client.id, type, data, context) }
            send(ws, "atom/message.id", message.id.toString(), context = context)
            val agent = state.agent
            if (!synchronized(state) { agent.online }) return
            synchronized(state) { client.agentReadId = message.id }
            send(ws, "atom/message.ack", message.id.toString(), id = message.id.toString())
            send(ws, "atom/user.typing", "…", id = agent.id)
            val answer = if (type == "text/plain") state.reply(client, data) else "Thank you, ${agent.name} has your file."
            val reply = synchronized(state) { state.add(client, agent.id, "text/plain", answer) }
            send(ws, "atom/user.typing", null, id = agent.id)
            send(ws, "text/plain", reply.data, reply.id.toString(), agent.id)
        }

        override fun onClose(ws: WebSocket, code: Int, reason: String, remote: Boolean) = Unit

        override fun onError(ws: WebSocket?, ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubChatServer(args.firstOrNull()?.toIntOrNull() ?: 0).start()
            println("stub-chat: http ${server.baseUrl} ws ws://127.0.0.1:${server.wsPort} (point the app at it with -Dchat.url=${server.baseUrl})")
            Thread.currentThread().join()
        }
    }
}
