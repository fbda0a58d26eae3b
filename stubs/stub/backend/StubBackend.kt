// Stands in for the trading backend's servers: the config/user/platform HTTP API and the trading WebSocket, on loopback.
package stub.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stub.google.GoogleAccountStandIn
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import stub.backend.BackendState.Refusal

/**
 * The stand-in backend. HTTP (config `/v4/`, the `UserApi` `/v3/...` calls, the platform calls
 * that `ApiUrlProvider` builds, token exchange/renewal, experiments and feature flags) listens on
 * 127.0.0.1:[port] (0 = any free port); the trading WebSocket on a second loopback port, which the
 * config's `servers_list` names. Frames in: `[{"t":2,"e":"<code>","d":[...]}]`; frames out:
 * `{"e":"<code>","d":[...]}` or with `"err":[{"code":..,"mess":..}]`.
 * Run: `main` prints both ports; `start()`/`stop()` for tests.
 */
class StubBackend(
    private val port: Int = 0,
    val state: BackendState = BackendState(),
    /** The domain the config hands out; the app builds `api.`/`gw.` hosts from it. */
    private val domain: String? = null,
) {
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var http: HttpServer? = null
    private var socket: TradingSocket? = null
    private var ticker: ScheduledExecutorService? = null

    val httpPort: Int get() = http!!.address.port
    val wsPort: Int get() = socket!!.port
    val baseUrl: String get() = "http://127.0.0.1:$httpPort"
    val wsUrl: String get() = "ws://127.0.0.1:$wsPort"

    fun start(): StubBackend {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> serve(ex) }
            executor = Executors.newFixedThreadPool(4) { Thread(it, "stub-backend-http").apply { isDaemon = true } }
            start()
        }
        socket = TradingSocket().apply { isReuseAddr = true; start(); started.await(10, TimeUnit.SECONDS) }
        ticker = Executors.newSingleThreadScheduledExecutor { Thread(it, "stub-backend-feed").apply { isDaemon = true } }
            .apply { scheduleAtFixedRate({ runCatching { tick() }.onFailure { it.printStackTrace() } }, 250, 250, TimeUnit.MILLISECONDS) }
        return this
    }

    fun stop() {
        ticker?.shutdownNow()
        socket?.stop(1000)
        http?.stop(0)
        (http?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        ticker = null; socket = null; http = null
    }

    /** Drops every open WebSocket connection (the server keeps listening), as a network loss would. */
    fun dropConnections() = socket?.connections?.toList()?.forEach { it.closeConnection(1006, "dropped") }

    // ================================ HTTP ================================

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/').ifEmpty { "/" }
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = runCatching { JsonParser.parseString(text) }.getOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val token = tokenOf(ex.requestHeaders.getFirst("Authorization"), ex.requestHeaders.getFirst("Cookie"), query["token"])
        val (status, answer) = try {
            200 to if (ex.requestMethod == "POST" && path == "/events") analytics(ex.requestHeaders.getFirst("X-Api-Key"), text)
            else route(ex.requestMethod, path, query, body, token)
        } catch (r: Refusal) {
            r.httpStatus to mapOf("code" to r.httpStatus, "status" to "error", "message" to r.code,
                "errors" to listOf(mapOf("code" to r.code, "msg" to r.code, "type" to "error")))
        } catch (e: NoSuchElementException) {
            404 to mapOf("code" to 404, "status" to "error", "message" to "not_found: ${ex.requestMethod} $path")
        }
        println("stub-backend: ${ex.requestMethod} ${ex.requestURI} -> $status")
        val script = path.endsWith(".js")
        val html = answer is String
        val bytes = (if (html) answer as String else gson.toJson(answer)).toByteArray()
        ex.responseHeaders.add("Content-Type", if (script) "text/javascript; charset=utf-8" else if (html) "text/html; charset=utf-8" else "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** The analytics SDK's batch of events (a JSON array), kept with the api key it came with. */
    private fun analytics(apiKey: String?, text: String): Any {
        if (apiKey.isNullOrEmpty()) throw Refusal("invalid_api_key", 401)
        val events = runCatching { JsonParser.parseString(text).asJsonArray }.getOrNull() ?: throw Refusal("invalid_batch", 400)
        synchronized(state) { events.forEach { state.analyticsEvents += apiKey to it.asJsonObject } }
        return mapOf("code" to 200, "events_ingested" to events.size())
    }

    private fun ok(result: Any?) = mapOf("code" to 200, "status" to "ok", "result" to result)
    private fun data(data: Any?) = mapOf("data" to data)

    private fun route(method: String, path: String, query: Map<String, String>, body: JsonObject, token: String?): Any? {
        val lists = body.strings("list")
        return when ("$method $path") {
            "POST /v4" -> ok(config(body))
            "PUT /v3/user" -> ok(appUser(ours(body, 409)).let { mapOf("details" to "ok") })
            "POST /v3/user" -> ok(appUser(ours(body, 415)).let { mapOf("email" to it["email"], "nickname" to it["nickname"],
                "country" to it["country"], "activated" to (it["activated"] == true), "verified" to false) })
            "PUT /v3/user/activation" -> ok(appUser(body).also { it["activated"] = true; releaseNews(it) }.let { mapOf("details" to "activated") })
            "PUT /v3/user/edit" -> ok(appUser(body).also { u ->
                body.str("nickname")?.let { u["nickname"] = it }; body.str("email")?.let { u["email"] = it }
            }.let { mapOf("details" to "ok") })
            "POST /v3/vpn" -> ok(synchronized(state) { state.vpnApps.toList() })
            "GET /v3/knowledge" -> ok(state.knowledge(query["type"]))
            "GET /help" -> helpPage(null)
            "GET /v3/country/localized" -> ok(mapOf("countries" to countries(query["locale"])))
            "GET /v3/rates" -> ok(rates())
            "GET /v3/timestamp" -> ok(mapOf("timestamp" to state.clock() / 1000))
            "PUT /v3/deal" -> ok(synchronized(state) { state.addedDeals += gson.fromJson(body, Map::class.java) as Map<String, Any?> }
                .let { mapOf("details" to "ok") })
            "POST /v2/user/login-by-password" -> body.obj("data").let {
                state.checkCaptcha("login", body.obj("captcha").obj("data").str("token"))
                val user = state.login(it.str("email"), it.str("password"))
                // A user flagged for a second factor gets the login's token and the method instead of a session.
                state.startDuoAuth(user)?.let { (duoToken, method) -> data(mapOf("duo_auth" to mapOf("type" to method, "token" to duoToken))) }
                    ?: data(mapOf("access_token" to tokens(user)))
            }
            "POST /v2/user/registration-by-password" -> {
                state.checkCaptcha("registration", body.obj("captcha").obj("data").str("token"))
                val d = body.obj("data").takeIf { it.size() > 0 } ?: body
                data(mapOf("access_token" to tokens(state.register(d.str("email"), d.str("password"),
                    d.str("currency"), d.str("country") ?: d.str("country_code")))))
            }
            "POST /v2/user/login-by-oauth" -> data(mapOf("access_token" to tokens(state.loginOauth(socialId(body.obj("data"))))))
            "POST /v2/user/registration-by-oauth" -> {
                val d = body.obj("data").takeIf { it.size() > 0 } ?: body
                val uid = socialId(d) ?: d.str("user_id") ?: throw Refusal("invalid_token")
                data(mapOf("access_token" to tokens(state.register(d.str("email"), null, d.str("currency"), d.str("country"), uid))))
            }
            "POST /v2/user/login-duo-auth" -> body.obj("duo_auth").let {
                data(mapOf("access_token" to tokens(state.loginDuoAuth(it.str("token"), it.str("code")))))
            }
            "POST /v1/user/remind-password" -> state.userByEmail(body.obj("data").str("email"))
                ?.let { mapOf("code" to 200, "message" to "sent") } ?: throw Refusal("user_not_exist")
            "POST /v1/user/values" -> state.requireUser(token).let { u ->
                body.str("locale")?.let { synchronized(state) { u.locale = it } }
                userValues(u, lists)
            }
            "POST /v5/platform/values" -> platformValues(lists)
            "POST /v3/user/demo-refill" -> data(mapOf("is_refillable" to false, "amount" to state.refillDemo(state.requireUser(token))))
            "POST /v3/user/set-session" -> state.requireUser(token).let { u ->
                synchronized(state) { u.session = (body.str("id") ?: throw Refusal("invalid_session")) to (body.get("timestamp")?.asLong ?: 0L) }
                data(mapOf("status" to "ok"))
            }
            "POST /v6/cabinet/code-info" -> state.requireUser(token).let { u ->
                data(mapOf("status" to state.couponStatus(u, body.str("coupon"), body.get("id")?.asLong)))
            }
            "POST /v2/onboarding/step",
            "POST /v2/deposit-motivation/hide" -> state.requireUser(token).let { data(mapOf("status" to "ok")) }
            "POST /api/token/exchange/app/v1", "POST /api/token/renew/app/v1" ->
                tokens(state.renew(body.str("refresh_token") ?: body.str("access_token") ?: body.str("token") ?: token))
            "GET /api/v1/projects/example-project/feature-flags" -> featureFlags()
            "GET /deposit", "POST /deposit", "GET /withdraw", "POST /withdraw" -> cashier(method, path, query, token)
            "GET /terms", "GET /privacy", "GET /robot/terms", "GET /robot/privacy" -> legalPage(path)
            "GET /app-scripts/terms.js", "GET /app-scripts/privacy.js" -> PAGE_SCRIPT
            "GET /verification" -> verification(state.requireUser(token))
            "GET /" -> platformPage(token)
            else -> if (method == "GET" && path.startsWith("/help/")) {
                helpPage(state.article(path.removePrefix("/help/")) ?: throw NoSuchElementException())
            } else if (method == "GET" && path.startsWith("/api/v1/projects/example-project/tests/")) {
                // Splits users into groups "a"/"b" by user id and experiment name, the same answer every time,
                // unless `stub.<experiment name>` sets the group.
                val name = path.substringAfterLast('/')
                val uid = query["uid"].orEmpty()
                val group = System.getProperty("stub.$name") ?: if ((uid + name).hashCode() and 1 == 0) "a" else "b"
                mapOf("statusCode" to 200, "group" to group, "description" to name)
            } else throw NoSuchElementException()
        }
    }

    /**
     * The social account of an OAuth call: the account id (sub) of the Google id token it carries (in `token` or
     * `sn_uid`), as Google's token check gives it, else the `sn_uid` sent.
     */
    private fun socialId(d: JsonObject): String? =
        GoogleAccountStandIn.subjectOf(d.str("token")) ?: GoogleAccountStandIn.subjectOf(d.str("sn_uid")) ?: d.str("sn_uid")?.takeIf { it.isNotEmpty() }

    private fun config(body: JsonObject): Map<String, Any?> {
        val self = domain ?: "localhost:$httpPort"
        val country = (body.str("networkCountry") ?: body.str("simCountry"))?.takeIf { it.isNotBlank() }?.uppercase() ?: "US"
        return settings(mapOf(
            "is_show" to true, "chat_is_show" to false, "is_show_stub" to false, "last_stub_version" to "0.0.1",
            "is_vpn" to false, "a_id" to "0", "country" to country,
            "domain" to self, "default_domain" to self, "platform_config_domain" to self, "mobile_request_domain" to self,
            "max_earn_demo" to 20, "init_bet" to 20, "last_app_version" to "0.0.1", "minimal_app_version" to "0.0.1",
            "servers_list" to listOf(mapOf("address" to wsUrl)),
            "currencies" to currencyInfo(),
            "re_reg" to false,
            "deposit_url" to "$baseUrl/deposit", "deposit_url_lite" to "$baseUrl/deposit", "withdraw_url" to "$baseUrl/withdraw",
            "landing_registration_link" to "$baseUrl/deposit",
            "recommended_deposit" to state.currencies.associateWith { 250 },
            "available_events" to mapOf("Transition - Account" to false),
            "events" to emptyMap<String, Boolean>(),
            "filter_asset_id" to emptyList<Int>(), "show_rate" to false,
        ))
    }

    /**
     * The values as this backend's operator set them: a Java system property `stub.<key>` (only
     * this stand-in reads them) replaces the value of that key, read on each answer, e.g.
     * `-Dstub.is_show=false` (the app's native screens instead of the platform page). `true`/`false`
     * are booleans, numbers numbers, anything else text; keys not set keep the answers above.
     */
    private fun <V> settings(values: Map<String, V>): Map<String, Any?> = values.mapValues { (key, value) ->
        when (val set = System.getProperty("stub.$key")) {
            null -> value
            "true", "false" -> set.toBoolean()
            else -> set.toLongOrNull() ?: set.toDoubleOrNull() ?: set
        }
    }

    /** The knowledge base's page of [article], or for null its index: the categories, each a link to its page. */
    private fun helpPage(article: BackendState.Article?): String {
        fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;")
        val body = if (article != null) "<h1>${esc(article.title)}</h1><p>${esc(article.text)}</p>"
        else "<h1>Help center</h1><ul>" + synchronized(state) { state.knowledgeBase.filter { it.isCategory } }
            .joinToString("") { "<li><a href=\"/help/${it.slug}\">${esc(it.title)}</a></li>" } + "</ul>"
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Help center</title></head><body>$body</body></html>"
    }

    private fun currencyInfo() = state.currencies.mapIndexed { i, code ->
        mapOf("id" to i + 1, "code" to code, "symbol" to mapOf("usd" to "$", "eur" to "€").getOrDefault(code, "₮"),
            "deposit_optimal" to 250, "deposit_aggressive" to 1000)
    }

    /** Rates against the dollar, read off the feed's EUR/USD quote now. */
    private fun rates(): Map<String, Double> {
        val eurUsd = state.price(state.asset("EURUSD")!!, state.clock())
        return mapOf("usd" to 1.0, "usdt" to 1.0, "eur" to 1 / eurUsd)
    }

    private fun countries(locale: String?): Map<String, String> {
        val lang = Locale.forLanguageTag(locale?.replace('_', '-') ?: "en")
        return Locale.getISOCountries().associateWith { Locale("", it).getDisplayCountry(lang) }
    }

    /** The app's own user record (`/v3/user`), keyed by e-mail or user id. */
    /**
     * [body] when it names a user the app's backend counts as its own; a platform user it does not (`stub.not_our_user`)
     * is refused with [status]: 409 to an add (registered elsewhere already), 415 to a fetch ("Not Our User").
     */
    private fun ours(body: JsonObject, status: Int): JsonObject {
        val mail = body.str("email")?.takeIf { it.isNotBlank() } ?: body.str("user_id")?.toLongOrNull()?.let { state.userByIdOrNull(it) }?.email
        if (mail?.lowercase() in state.notOurUsers) throw Refusal("not_our_user", status)
        return body
    }

    private fun appUser(body: JsonObject): MutableMap<String, Any?> = synchronized(state) {
        val key = body.str("email")?.takeIf { it.isNotBlank() } ?: body.str("user_id") ?: throw Refusal("invalid_email")
        state.appUsers.values.firstOrNull { it["email"] == key || it["user_id"] == key }
            ?: state.appUsers.getOrPut(key) {
                // A record made by user id takes the platform user's e-mail and name.
                val platform = body.str("user_id")?.toLongOrNull()?.let { state.userByIdOrNull(it) }
                val email = body.str("email")?.takeIf { it.isNotBlank() } ?: platform?.email
                mutableMapOf("email" to email, "user_id" to (body.str("user_id") ?: platform?.id?.toString()),
                    "nickname" to (platform?.name ?: email?.substringBefore('@')),
                    "country" to (body.str("country") ?: platform?.country), "currency" to (body.str("currency") ?: platform?.currency), "activated" to false)
            }
    }

    private fun tokens(user: BackendState.User) = tokens(state.issueTokens(user))
    private fun tokens(pair: Pair<String, String>) =
        mapOf("access_token" to pair.first, "refresh_token" to pair.second, "expires_in" to 3600, "token_type" to "Bearer")

    private fun userValues(user: BackendState.User, keys: List<String>): Any {
        val out = LinkedHashMap<String, Any?>()
        for (key in keys) when (key) {
            "data" -> out["data"] = mapOf("id" to user.id, "email" to user.email, "currency" to user.currency, "name" to user.name,
                "registration_country" to user.country, "registration_timestamp" to user.registeredMillis / 1000)
            "kyc_verification" -> out["kyc_verification"] = mapOf("status" to "unknown", "type" to "kyc")
            "accounts" -> out["accounts"] = synchronized(state) {
                user.accounts.map { mapOf("id" to it.id, "type" to it.type, "currency" to it.currency, "balance" to mapOf("amount" to it.balance)) }
            }
            "avatar" -> out["avatar"] = null // the user has uploaded none
        }
        return data(out)
    }

    private fun platformValues(keys: List<String>): Any {
        val out = LinkedHashMap<String, Any?>()
        for (key in keys) when (key) {
            "reg_currencies" -> out[key] = mapOf("info" to currencyInfo(), "possible" to state.currencies, "default" to "usd")
            "ftt_deals" -> out[key] = mapOf("amounts" to state.currencies.associateWith { cur ->
                mapOf("min" to state.assets.minOf { it.minAmount }.toDouble(), "max" to state.assets.maxOf { it.maxAmount }.toDouble())
            })
            "captcha_requirements" -> out[key] = synchronized(state) { state.captchaForms.map { mapOf("form" to it, "type" to "recaptcha") } }
            "projects" -> out[key] = mapOf("projects" to listOf(mapOf("name" to "otp", "reg_allow" to true, "login_allow" to true)))
        }
        return data(out)
    }

    private fun featureFlags(): Map<String, Any?> = settings(mapOf(
        "initialBetReal" to state.currencies.associateWith { 10 }, "initialBetDemo" to state.currencies.associateWith { 20 },
        "betTime" to 1, "profitLimitAmount" to state.currencies.associateWith { 100 },
        "nonActivatedWithProfitLimit" to false, "withAutoAssetSelect" to true, "nonActivatedProfitLimitAllowChange" to true,
        "defaultIndicator" to "rsi", "defaultStrategy" to "optimal",
        "nonActivatedBlockedIndicators" to emptyList<String>(), "hiddenIndicators" to emptyList<String>(),
        "indicatorsOrder" to listOf("rsi", "macd", "stoch", "bb", "cci"),
        "nonActivatedBlockedStrategies" to emptyList<String>(), "hiddenStrategies" to emptyList<String>(),
        "strategiesOrder" to listOf("optimal", "fixed", "agressive", "conservative"),
        "recommendedDeposit" to state.currencies.associateWith { 250 },
    ))

    /** The deposit/withdraw pages: GET shows the real balance, POST `amount` moves money and pushes the balance. */
    private fun cashier(method: String, path: String, query: Map<String, String>, token: String?): String {
        val user = state.requireUser(token)
        if (method == "POST") {
            val amount = query["amount"]?.toDoubleOrNull() ?: throw Refusal("invalid_amount")
            if (path == "/deposit") state.deposit(user, amount) else state.withdraw(user, amount)
            socket?.pushBalances(user)
            if (path == "/deposit") depositNews(user, mapOf("d" to mapOf("amount" to amount.toString(), "currency" to user.currency.uppercase())))
        }
        return "<html><body><h1>${path.trim('/')}</h1><p id=\"balance\">${user.real.balance} ${user.currency}</p></body></html>"
    }

    /** The site's legal pages (the platform's and the robot's terms and privacy policy), with the site's header and footer. */
    private fun legalPage(path: String): String {
        val title = (if (path.startsWith("/robot/")) "Robot " else "Platform ") +
            (if (path.endsWith("/terms")) "Terms and Conditions" else "Privacy Policy")
        return "<html><head><title>$title</title></head><body><header>${domain ?: "localhost:$httpPort"}</header>" +
            "<h1>$title</h1><p>Accounts are kept in ${state.currencies.joinToString { it.uppercase() }}.</p><footer>$title</footer></body></html>"
    }

    /** Deposit news (the socket's news list) held until the user's account is activated, by platform user id. */
    private val heldNews = HashMap<Long, MutableList<Map<String, Any?>>>()

    /** A deposit's news goes out at once to an activated user; a first deposit's waits for the app to activate the account. */
    private fun depositNews(user: BackendState.User, entry: Map<String, Any?>) = synchronized(state) {
        val appUser = state.appUsers.values.firstOrNull { it["email"] == user.email || it["user_id"] == user.id.toString() }
        if (appUser?.get("activated") == true) socket?.pushNews(user, listOf(entry)) else heldNews.getOrPut(user.id) { ArrayList() } += entry
    }

    private fun releaseNews(appUser: Map<String, Any?>) = synchronized(state) {
        val user = state.userByEmail(appUser["email"] as String?) ?: (appUser["user_id"] as String?)?.toLongOrNull()?.let { state.userByIdOrNull(it) } ?: return@synchronized
        heldNews.remove(user.id)?.let { socket?.pushNews(user, it) }
    }

    /** The identity verification page, for the signed-in user (the app's session cookie). */
    private fun verification(user: BackendState.User): String =
        "<html><body><h1>verification</h1><p id=\"user\">${user.email}</p><input type=\"file\" accept=\"image/*\" capture></body></html>"

    /** The platform page: with the session's cookie, the account the user trades on and its balance; else a guest page. */
    private fun platformPage(token: String?): String {
        val user = state.userByToken(token) ?: return "<html><body><h1>platform</h1><p id=\"guest\">guest</p></body></html>"
        val account = synchronized(state) { user.selected }
        return "<html><body><h1>platform</h1><p id=\"user\">${user.email}</p>" +
            "<p id=\"balance\">${account.type} ${account.balance} ${account.currency}</p></body></html>"
    }

    // ================================ WebSocket ================================

    /** One connection: the token it came with, and what it subscribed to (code -> the frame name to answer with). */
    private class Session(val token: String?) {
        val quoteSubs = HashMap<String, String>() // asset name -> frame name
        val pushes = HashMap<String, String>()    // "balance", "opened", "closed", "account" -> frame name
        val dealFrames = HashMap<Long, String>()  // deal id -> frame name of its request
    }

    private inner class TradingSocket : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        val started = CountDownLatch(1)

        override fun onStart() = started.countDown()
        override fun onError(conn: WebSocket?, ex: Exception) { if (conn == null) ex.printStackTrace() }
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val query = handshake.resourceDescriptor.substringAfter('?', "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val token = tokenOf(handshake.getFieldValue("Authorization"), handshake.getFieldValue("Cookie"), query["token"] ?: query["ssid"])
            conn.setAttachment(Session(token))
            println("stub-backend: WebSocket open ${handshake.resourceDescriptor} user=${state.userByToken(token)?.email}")
        }

        override fun onMessage(conn: WebSocket, message: String) {
            val parsed = runCatching { JsonParser.parseString(message) }.getOrNull()
            val frames = when {
                parsed == null -> emptyList()
                parsed.isJsonArray -> parsed.asJsonArray.filter { it.isJsonObject }.map { it.asJsonObject }
                parsed.isJsonObject -> listOf(parsed.asJsonObject)
                else -> emptyList()
            }
            if (frames.isEmpty()) return sendError(conn, 400, "bad_frame")
            for (frame in frames) {
                val name = frame.get("e")?.takeIf { !it.isJsonNull }?.asString ?: "0"
                val d = frame.get("d").let { if (it == null || it.isJsonNull) JsonArray() else if (it.isJsonArray) it.asJsonArray else JsonArray().apply { add(it) } }
                try {
                    handle(conn, conn.getAttachment<Session>(), name, d)
                } catch (r: Refusal) {
                    // Not signed in goes to the app's error stream (`{"e":401,"err":{...}}`); the rest answer the request.
                    if (r.httpStatus == 401) sendError(conn, 401, r.code) else send(conn, name, emptyList<Any>(), r.code)
                }
            }
        }

        private fun handle(conn: WebSocket, s: Session, name: String, d: JsonArray) {
            val first = d.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
            val codes = d.filter { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }.map { it.asInt }
            val user = { state.requireUser(s.token) }
            when {
                name == "90" -> send(conn, name, listOf(mapOf("t" to state.clock() / 1000.0)))
                name == "10" -> send(conn, name, listOf(mapOf("status" to if (state.userByToken(s.token) != null) "auth" else "guest")))
                name == "120" || 120 in codes -> user().let { s.pushes["account"] = name; send(conn, name, listOf(accountOf(it.selected))) }
                name == "31" || name == "2230" -> {
                    val u = user()
                    val key = first?.str("uuid") ?: first?.str("account_id") ?: first?.str("group_id") ?: d.firstOrNull()?.asString
                    val account = state.select(u, key)
                    send(conn, name, listOf(accountOf(account)))
                    pushAll(u) { c, sess -> sess.pushes["account"]?.let { send(c, it, listOf(accountOf(account))) } }
                }
                name == "98" || 54 in codes -> user().let { s.pushes["balance"] = name; send(conn, name, balancesOf(it)) }
                name == "74" || 74 in codes -> send(conn, name, state.assets.map { assetOf(it) })
                22 in codes -> { user(); s.pushes["opened"] = name; send(conn, name, emptyList<Any>()) }
                26 in codes -> { user(); s.pushes["closed"] = name; send(conn, name, emptyList<Any>()) }
                name == "9" -> first?.pair()?.let { s.quoteSubs.remove(state.asset(it)?.name) }.also { send(conn, name, emptyList<Any>()) }
                first != null && first.has("amount") -> openDeal(conn, s, name, user(), first)
                first != null && (first.has("size") || first.has("to")) -> history(conn, name, first)
                first?.pair() != null -> {
                    val asset = state.asset(first.pair()) ?: throw Refusal("pair_unavailable")
                    s.quoteSubs[asset.name] = name
                    send(conn, name, listOf(quoteOf(asset, state.clock())))
                }
                else -> throw Refusal("unknown_request")
            }
        }

        private fun history(conn: WebSocket, name: String, m: JsonObject) {
            val asset = state.asset(m.pair()) ?: throw Refusal("pair_unavailable")
            val size = m.str("size")?.toIntOrNull() ?: 1
            // "to" may come as seconds or milliseconds; no "to" means now.
            val to = m.str("to")?.toDoubleOrNull()?.toLong()?.let { if (it < 100_000_000_000L) it * 1000 else it } ?: state.clock()
            val count = (m.str("count")?.toIntOrNull() ?: 120).coerceIn(1, 1000)
            send(conn, name, listOf(mapOf("p" to asset.name, "tf" to size,
                "candles" to state.candles(asset, size, to, count), "quotes" to state.quotes(asset, size, to, count))))
        }

        private fun openDeal(conn: WebSocket, s: Session, name: String, user: BackendState.User, m: JsonObject) {
            val amount = m.str("amount")?.toDoubleOrNull() ?: throw Refusal("invalid_amount")
            val dir = (m.str("dir") ?: m.str("direction") ?: m.str("trend") ?: m.str("type") ?: "call").lowercase()
            val up = dir in setOf("call", "up", "higher", "buy", "1", "1.0", "true")
            val raw = (m.str("time") ?: m.str("duration") ?: m.str("exp") ?: m.str("expiration") ?: "60").toDouble().toLong()
            val now = state.clock()
            // A close time in epoch seconds / milliseconds, or a length: the robot's bet request's "time" in
            // minutes (MakeABetRequestImpl), the other names' in seconds.
            val duration = when {
                raw > 100_000_000_000L -> raw - now
                raw > 1_000_000_000L -> raw * 1000 - now
                m.str("time") != null -> raw * 60_000
                else -> raw * 1000
            }
            val account = synchronized(state) {
                val key = m.str("account_id") ?: m.str("group") ?: if (m.str("demo") == "true" || m.str("is_demo") == "true") "demo" else null
                key?.let { k -> user.accounts.firstOrNull { it.id.toString() == k || it.type == k } } ?: user.selected
            }
            val deal = state.openDeal(user, account, m.pair(), amount, up, duration)
            s.dealFrames[deal.id] = name
            val opened = listOf(mapOf("id" to deal.id, "time_open" to deal.openMillis / 1000.0, "time_close_default" to deal.closeMillis / 1000.0,
                "amount" to deal.amount, "pair" to deal.asset.name, "curs_strike" to deal.strike, "dir" to if (up) "call" else "put"))
            send(conn, name, opened)
            pushAll(user) { c, sess -> sess.pushes["opened"]?.let { send(c, it, opened) }; sess.pushes["balance"]?.let { send(c, it, balancesOf(user)) } }
        }

        fun settle() {
            for (deal in state.settleDue()) {
                val closed = listOf(mapOf("id" to deal.id, "status" to deal.status, "balance_change" to deal.balanceChange,
                    "pair" to deal.asset.name, "curs_close" to state.price(deal.asset, deal.closeMillis)))
                val owner = state.userByIdOrNull(deal.userId) ?: continue
                pushAll(owner) { c, sess ->
                    sess.dealFrames.remove(deal.id)?.let { send(c, it, closed) }
                    sess.pushes["closed"]?.let { send(c, it, closed) }
                    sess.pushes["balance"]?.let { send(c, it, balancesOf(owner)) }
                }
            }
        }

        fun pushQuotes(now: Long) {
            for (c in connections) {
                val sess = c.getAttachment<Session>() ?: continue
                for ((asset, name) in sess.quoteSubs.toMap()) send(c, name, listOf(quoteOf(state.asset(asset)!!, now)))
            }
        }

        fun pushBalances(user: BackendState.User) =
            pushAll(user) { c, sess -> sess.pushes["balance"]?.let { send(c, it, balancesOf(user)) } }

        /** News entries go out as one frame that is a list. */
        fun pushNews(user: BackendState.User, entries: List<Map<String, Any?>>) =
            pushAll(user) { c, _ -> runCatching { c.send(gson.toJson(entries)) } }

        /** Runs [block] for every open connection of [user]. */
        private fun pushAll(user: BackendState.User, block: (WebSocket, Session) -> Unit) {
            for (c in connections) {
                val sess = c.getAttachment<Session>() ?: continue
                if (c.isOpen && state.userByToken(sess.token)?.id == user.id) block(c, sess)
            }
        }

        fun sendError(conn: WebSocket, code: Int, error: String) {
            if (conn.isOpen) runCatching { conn.send(gson.toJson(mapOf("e" to code, "err" to mapOf("code" to error, "mess" to error)))) }
        }

        fun send(conn: WebSocket, name: String, d: List<Any?>, error: String? = null) {
            val frame = LinkedHashMap<String, Any?>()
            frame["e"] = name
            frame["d"] = d
            if (error != null) frame["err"] = listOf(mapOf("code" to error, "mess" to error))
            if (conn.isOpen) runCatching { conn.send(gson.toJson(frame)) }
        }
    }

    private var lastQuoteSecond = 0L

    private fun tick() {
        val s = socket ?: return
        s.settle()
        val now = state.clock()
        if (now / 1000 != lastQuoteSecond) {
            lastQuoteSecond = now / 1000
            s.pushQuotes(now)
        }
    }

    private fun accountOf(a: BackendState.Account) = mapOf("account_id" to a.id, "group" to a.type)
    private fun balancesOf(u: BackendState.User) = synchronized(state) {
        u.accounts.map { mapOf("amount" to it.balance, "account_id" to it.id, "group" to it.type, "currency" to it.currency) }
    }
    private fun quoteOf(a: BackendState.Asset, now: Long) = mapOf("p" to a.name, "t" to now / 1000.0, "q" to state.price(a, now))
    private fun assetOf(a: BackendState.Asset) = mapOf(
        "id" to a.name, "name" to a.name, "title" to a.title, "min_amount" to a.minAmount, "max_amount" to a.maxAmount,
        "winperc" to a.winPercent.toDouble(), "locked" to state.isLocked(a), "min_duration" to a.minDurationMillis,
        "max_duration" to a.maxDurationMillis, "group" to a.group,
    )

    companion object {
        /** The script the app runs on a legal page once it has loaded: the app's toolbar stands for the site's header and footer. */
        private const val PAGE_SCRIPT = "document.querySelectorAll('header, footer').forEach(function (e) { e.remove(); });"

        /** The token from `Authorization: Bearer`, a `session=`/`ssid=`/`access_token=` cookie, or a query value. */
        fun tokenOf(authorization: String?, cookie: String?, query: String?): String? =
            authorization?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()?.ifEmpty { null }
                ?: cookie?.split(';')?.map { it.trim() }
                    ?.firstOrNull { it.startsWith("session=") || it.startsWith("ssid=") || it.startsWith("access_token=") }
                    ?.substringAfter('=')?.ifEmpty { null }
                ?: query?.ifEmpty { null }

        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend(args.firstOrNull()?.toIntOrNull() ?: 0).start()
            println("stub-backend http ${backend.httpPort} ws ${backend.wsPort}")
            Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
            Thread.currentThread().join()
        }
    }
}

private fun JsonElement?.strOrNull(): String? =
    if (this == null || this is JsonNull || !isJsonPrimitive) null else asString

internal fun JsonObject.str(key: String): String? = get(key).strOrNull()
internal fun JsonObject.obj(key: String): JsonObject = get(key)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
internal fun JsonObject.strings(key: String): List<String> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.strOrNull() }.orEmpty()
internal fun JsonObject.pair(): String? = str("pair") ?: str("p") ?: str("asset") ?: str("active")
