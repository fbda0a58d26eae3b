// Stands in for the trading backend's data: users and passwords, issued tokens, demo/real accounts, price feed, deals.
package stub.backend

import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.sqrt

/**
 * Everything the stand-in remembers, guarded by this object's monitor. Times come from [clock]
 * (epoch milliseconds) so tests can drive the feed and deal settlement.
 */
class BackendState(val clock: () -> Long = System::currentTimeMillis) {

    class Account(val id: Long, val type: String, val currency: String, var balance: Double)

    class User(
        val id: Long,
        var email: String,
        var password: String?,
        val currency: String,
        val country: String,
        val registeredMillis: Long,
        val oauthUid: String?,
    ) {
        var name: String = email.substringBefore('@')
        var activated = false
        /** The language the app last set for the user (`locale`, e.g. "es_LA"). */
        var locale: String? = null
        /** The app session id and its start time, as `set-session` last sent them. */
        var session: Pair<String, Long>? = null
        lateinit var demo: Account
        lateinit var real: Account
        lateinit var selected: Account
        /** Real accounts opened beside the first one (in other currencies), in the order opened. */
        val opened = ArrayList<Account>()
        val accounts get() = listOf(demo, real) + opened
    }

    /** A tradable asset: its price walks around [base] with [volatility] per square-root second. */
    class Asset(
        val name: String,
        val title: String,
        val group: String,
        val base: Double,
        val volatility: Double,
        val digits: Int,
        var winPercent: Int,
        val seed: Int,
    ) {
        val minAmount = 1
        val maxAmount = 5000
        val minDurationMillis = 60_000L
        val maxDurationMillis = 3_600_000L
    }

    class Deal(
        val id: Long,
        val userId: Long,
        val account: Account,
        val asset: Asset,
        val amount: Double,
        val up: Boolean,
        val openMillis: Long,
        val closeMillis: Long,
        val strike: Double,
    ) {
        var status: String? = null
        var balanceChange = 0.0
    }

    /** A refusal the app maps by its code (e.g. "incorrect_password", "insufficiently_funds"). */
    class Refusal(val code: String, val httpStatus: Int = 422) : Exception(code)

    private val users = LinkedHashMap<Long, User>()
    private val accessTokens = HashMap<String, Long>()
    private val refreshTokens = HashMap<String, Long>()
    private val openDeals = ArrayList<Deal>()
    /** Records the app adds with `PUT /v3/deal` and `PUT /v3/user`, by user id. */
    val addedDeals = ArrayList<Map<String, Any?>>()
    val appUsers = LinkedHashMap<String, MutableMap<String, Any?>>()
    /** The VPN apps the backend recommends (`POST /v3/vpn`), by name. */
    val vpnApps = mutableListOf("Proton VPN", "Windscribe")
    private var nextId = 1000L

    /**
     * The forms (`login`, `registration`, `remind_pass`, `sms_send`) that must come with a solved captcha, as
     * `captcha_requirements` lists them; the setting `stub.captcha` (comma-separated forms) gives the start value.
     */
    val captchaForms: MutableSet<String> =
        System.getProperty("stub.captcha").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toMutableSet()

    /**
     * Users whose password login asks for a second factor, by e-mail: the method the platform names (`email`, `sms`,
     * `google`, `push`). The setting `stub.duo_auth` (`email:method,...`) gives the start value.
     */
    val duoAuthUsers: MutableMap<String, String> = System.getProperty("stub.duo_auth").orEmpty().split(',')
        .filter { ':' in it }.associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }.toMutableMap()

    /**
     * Platform users whom the app's backend does not count as its own (registered on the platform another way), by
     * e-mail: it holds no record for them (`POST /v3/user` answers 415, "Not Our User") and refuses to add one. The
     * setting `stub.not_our_user` (comma-separated e-mails) gives the start value.
     */
    val notOurUsers: MutableSet<String> =
        System.getProperty("stub.not_our_user").orEmpty().split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toMutableSet()

    /** Second-factor logins waiting for their code: the login's token -> (user id, the code sent). */
    private val duoAuthPending = LinkedHashMap<String, Pair<Long, String>>()
    private val codes = java.security.SecureRandom()

    /**
     * A knowledge-base article: a popular question, or a category; its [type] is the app's support
     * question type ("Account activation", "Trading", "Deposit/Withdraw", "Verification").
     */
    class Article(val slug: String, val title: String, val type: String, val text: String, val isCategory: Boolean)

    /** The support knowledge base (`GET /v3/knowledge`, pages at `/help/<slug>`), by slug. */
    val knowledgeBase = mutableListOf(
        Article("activate-account", "How do I activate my account?", "Account activation",
            "Confirm your e-mail, then make your first deposit: the account is active at once.", false),
        Article("first-deposit", "Which payment methods can I use?", "Deposit/Withdraw",
            "Cards, bank transfer and crypto wallets; the deposit page lists the ones of your country.", false),
        Article("withdrawal-time", "How long does a withdrawal take?", "Deposit/Withdraw",
            "Withdrawals are paid within three working days to the method you deposited with.", false),
        Article("robot-signals", "How does the robot choose a trade?", "Trading",
            "The robot reads its indicator on the chosen asset and opens a trade when the signal turns.", false),
        Article("how-to-trade", "How to trade", "Trading",
            "Choose an asset, an amount and a duration, then predict whether the price goes up or down.", false),
        Article("account", "Account and activation", "Account activation", "Opening, activating and closing an account.", true),
        Article("payments", "Deposits and withdrawals", "Deposit/Withdraw", "Payment methods, limits and times.", true),
        Article("trading", "Trading and the robot", "Trading", "Assets, bets and the robot's strategies.", true),
        Article("verification", "Verification", "Verification", "The documents verification asks for and how long it takes.", true),
    )

    /**
     * The knowledge base for a user of [userType] ("activated" or "nonActivated"): an activated
     * user is not asked how to activate.
     */
    fun knowledge(userType: String?): Map<String, Any> = synchronized(this) {
        val shown = knowledgeBase.filter { userType != "activated" || it.type != "Account activation" || it.isCategory }
        mapOf(
            "questions" to shown.filterNot { it.isCategory }.map { mapOf("text" to it.title, "type" to it.type, "slug" to it.slug) },
            "categories" to shown.filter { it.isCategory }.map { mapOf("name" to it.title, "slug" to it.slug, "type" to it.type) },
        )
    }

    fun article(slug: String): Article? = synchronized(this) { knowledgeBase.firstOrNull { it.slug == slug } }

    val assets: List<Asset> = listOf(
        Asset("EURUSD", "EUR/USD", "currency", 1.085, 0.00004, 5, 86, 11),
        Asset("GBPUSD", "GBP/USD", "currency", 1.27, 0.00005, 5, 85, 12),
        Asset("USDJPY", "USD/JPY", "currency", 149.5, 0.00005, 3, 84, 13),
        Asset("AUDCAD", "AUD/CAD", "currency", 0.905, 0.00005, 5, 82, 14),
        Asset("BTCUSD", "Bitcoin", "crypto", 43000.0, 0.0002, 2, 90, 21),
        Asset("ETHUSD", "Ethereum", "crypto", 2300.0, 0.00025, 2, 88, 22),
        Asset("XAUUSD", "Gold", "commodity", 2030.0, 0.00006, 2, 80, 31),
    )

    val currencies = listOf("usd", "eur", "usdt")

    fun asset(pair: String?): Asset? = assets.firstOrNull { it.name.equals(pair, true) }

    /** Forex and gold close from Saturday to Sunday (UTC); crypto trades always. */
    fun isLocked(asset: Asset, atMillis: Long = clock()): Boolean {
        if (asset.group == "crypto") return false
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = atMillis }
            .get(Calendar.DAY_OF_WEEK)
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY
    }

    // ---- price feed: a deterministic walk, the sum of value noise over doubling time scales ----

    fun price(asset: Asset, atMillis: Long): Double {
        val t = atMillis / 1000.0
        var x = 0.0
        for (k in 0 until 8) {
            val scale = 4.0 * 2.0.pow(k * 1.5)
            x += asset.volatility * sqrt(scale) * noise(asset.seed * 31 + k, t / scale)
        }
        val p = asset.base * exp(x)
        val f = 10.0.pow(asset.digits)
        return round(p * f) / f
    }

    private fun noise(seed: Int, u: Double): Double {
        val i = floor(u).toLong()
        val f = u - i
        val s = f * f * (3 - 2 * f)
        return hash(seed, i) * (1 - s) + hash(seed, i + 1) * s
    }

    private fun hash(seed: Int, i: Long): Double {
        var h = i * -0x61c8864680b583ebL + seed * 0x2545F4914F6CDD1DL
        h = (h xor (h ushr 31)) * -0x4b47d5b1f3a3e1b1L
        h = h xor (h ushr 29)
        return ((h ushr 11).toDouble() / (1L shl 53)) * 2 - 1
    }

    /** Candles of [sizeSeconds] ending at or before [toMillis], oldest first: time (s), close, high, low. */
    fun candles(asset: Asset, sizeSeconds: Int, toMillis: Long, count: Int): List<Map<String, Any>> {
        val size = max(1, sizeSeconds) * 1000L
        val lastStart = (min(toMillis, clock()) / size) * size
        return (count - 1 downTo 0).map { n ->
            val start = lastStart - n * size
            val samples = (0..10).map { price(asset, start + size * it / 10) }
            mapOf(
                "t" to start / 1000, "open" to samples.first(), "close" to samples.last(),
                "high" to samples.max(), "low" to samples.min(),
            )
        }
    }

    /** Quotes one per [stepSeconds] up to [toMillis], oldest first: time (ms) and quote. */
    fun quotes(asset: Asset, stepSeconds: Int, toMillis: Long, count: Int): List<Map<String, Any>> {
        val step = max(1, stepSeconds) * 1000L
        val last = (min(toMillis, clock()) / step) * step
        return (count - 1 downTo 0).map { n -> (last - n * step).let { mapOf("t" to it, "q" to price(asset, it)) } }
    }

    // ---- users and tokens ----

    @Synchronized
    fun register(email: String?, password: String?, currency: String?, country: String?, oauthUid: String? = null): User {
        val mail = email?.trim().orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(mail)) throw Refusal("invalid_email")
        if (users.values.any { it.email.equals(mail, true) }) throw Refusal("email_exists")
        if (oauthUid == null && (password == null || password.length < 6)) throw Refusal("incorrect_password")
        val cur = currency?.lowercase()?.takeIf { it in currencies } ?: "usd"
        val user = User(nextId++, mail, password, cur, country?.uppercase() ?: "US", clock(), oauthUid)
        user.demo = Account(nextId++, "demo", cur, DEMO_BALANCE)
        user.real = Account(nextId++, "real", cur, 0.0)
        user.selected = user.demo
        users[user.id] = user
        return user
    }

    /** Opens another real account for [user] in [currency] (the back office does it: the app has no request for it). */
    @Synchronized
    fun openRealAccount(user: User, currency: String): Account =
        Account(nextId++, "real", currency.lowercase(), 0.0).also { user.opened += it }

    @Synchronized
    fun login(email: String?, password: String?): User {
        val user = users.values.firstOrNull { it.email.equals(email?.trim(), true) } ?: throw Refusal("user_not_exist")
        if (user.password == null || user.password != password) throw Refusal("incorrect_password")
        return user
    }

    /** A [form]'s captcha: required forms refuse an empty token (the token itself is the captcha service's to check). */
    @Synchronized
    fun checkCaptcha(form: String, token: String?) {
        if (form in captchaForms && token.isNullOrBlank()) throw Refusal("wrong_captcha")
    }

    /**
     * A second factor for [user] when it is flagged for one: (the login's token, the method); the code is "sent"
     * (printed, and kept for [sentDuoAuthCode]).
     */
    @Synchronized
    fun startDuoAuth(user: User): Pair<String, String>? {
        val method = duoAuthUsers[user.email.lowercase()] ?: return null
        val token = UUID.randomUUID().toString().replace("-", "")
        val code = (0 until 6).joinToString("") { codes.nextInt(10).toString() }
        duoAuthPending[token] = user.id to code
        println("stub-backend: two-factor code for ${user.email} by $method: $code")
        return token to method
    }

    /** The code last sent to [email] for a second factor, while its login waits. */
    @Synchronized
    fun sentDuoAuthCode(email: String): String? =
        duoAuthPending.values.lastOrNull { users[it.first]?.email.equals(email, true) }?.second

    /** Ends a second-factor login: the token of its first step and the code sent. */
    @Synchronized
    fun loginDuoAuth(token: String?, code: String?): User {
        val (id, sent) = duoAuthPending[token] ?: throw Refusal("invalid_token", 401)
        if (code != sent) throw Refusal("incorrect_code")
        duoAuthPending.remove(token)
        return users.getValue(id)
    }

    @Synchronized
    fun loginOauth(uid: String?): User =
        users.values.firstOrNull { uid != null && it.oauthUid == uid } ?: throw Refusal("user_not_exist")

    @Synchronized
    fun userByEmail(email: String?): User? = users.values.firstOrNull { it.email.equals(email?.trim(), true) }

    /** Issues a fresh access/refresh pair for [user]: (access, refresh). */
    @Synchronized
    fun issueTokens(user: User): Pair<String, String> {
        val access = UUID.randomUUID().toString().replace("-", "")
        val refresh = UUID.randomUUID().toString().replace("-", "")
        accessTokens[access] = user.id
        refreshTokens[refresh] = user.id
        return access to refresh
    }

    /** A renewal spends the refresh token; an access token may also be exchanged once for a new pair. */
    @Synchronized
    fun renew(token: String?): Pair<String, String> {
        val id = refreshTokens.remove(token) ?: accessTokens.remove(token) ?: throw Refusal("invalid_token", 401)
        return issueTokens(users.getValue(id))
    }

    @Synchronized
    fun userByToken(token: String?): User? = token?.let { accessTokens[it] }?.let { users[it] }

    @Synchronized
    fun userByIdOrNull(id: Long): User? = users[id]

    fun requireUser(token: String?): User = userByToken(token) ?: throw Refusal("invalid_token", 401)

    @Synchronized
    fun select(user: User, key: String?): Account {
        val account = user.accounts.firstOrNull { it.id.toString() == key || it.type.equals(key, true) }
            ?: throw Refusal("account_not_found")
        user.selected = account
        return account
    }

    /** Tops the demo account up to the starting balance; returns the new balance. */
    @Synchronized
    fun refillDemo(user: User): Double {
        user.demo.balance = max(user.demo.balance, DEMO_BALANCE)
        return user.demo.balance
    }

    /** The analytics events received (`POST /events`): the api key each came with, and the event. */
    val analyticsEvents = ArrayList<Pair<String, com.google.gson.JsonObject>>()

    /** Promo coupons handed out (by a marketing push or link): code -> (bonus percent, the time it runs out). */
    private val coupons = HashMap<String, Pair<Int, Long>>()

    @Synchronized
    fun issueCoupon(code: String, percent: Int, validMillis: Long) {
        coupons[code] = percent to clock() + validMillis
    }

    /** `valid` when [code] was handed out, has not run out and [accountId] is one of the user's accounts. */
    @Synchronized
    fun couponStatus(user: User, code: String?, accountId: Long?): String {
        val (_, until) = coupons[code] ?: return "not_found"
        return when {
            user.accounts.none { it.id == accountId } -> "wrong_account"
            clock() > until -> "expired"
            else -> "valid"
        }
    }

    @Synchronized
    fun deposit(user: User, amount: Double): Account {
        if (amount <= 0) throw Refusal("invalid_amount")
        user.real.balance += amount
        return user.real
    }

    @Synchronized
    fun withdraw(user: User, amount: Double): Account {
        if (amount <= 0) throw Refusal("invalid_amount")
        if (amount > user.real.balance) throw Refusal("insufficiently_funds")
        user.real.balance -= amount
        return user.real
    }

    // ---- deals ----

    /** Opens a deal on [account]: the amount leaves the balance at once; the strike is the price now. */
    @Synchronized
    fun openDeal(user: User, account: Account, pair: String?, amount: Double, up: Boolean, durationMillis: Long): Deal {
        val asset = asset(pair) ?: throw Refusal("pair_unavailable")
        val now = clock()
        if (isLocked(asset, now)) throw Refusal("pair_unavailable_on_deal_open")
        if (amount < asset.minAmount || amount > asset.maxAmount) throw Refusal("possible_amount_limit_exceeded")
        if (durationMillis !in asset.minDurationMillis..asset.maxDurationMillis) throw Refusal("invalid_duration")
        if (amount > account.balance + 1e-9) throw Refusal("insufficiently_funds")
        account.balance -= amount
        val deal = Deal(nextId++, user.id, account, asset, amount, up, now, now + durationMillis, price(asset, now))
        openDeals += deal
        return deal
    }

    /** Settles every deal whose close time has passed against the feed; returns them. */
    @Synchronized
    fun settleDue(): List<Deal> {
        val now = clock()
        val due = openDeals.filter { it.closeMillis <= now }
        openDeals.removeAll(due.toSet())
        for (deal in due) {
            val close = price(deal.asset, deal.closeMillis)
            val diff = close - deal.strike
            deal.status = when {
                abs(diff) < 1e-12 -> "equal"
                (diff > 0) == deal.up -> "win"
                else -> "loose"
            }
            deal.balanceChange = when (deal.status) {
                "win" -> round(deal.amount * deal.asset.winPercent) / 100.0
                "equal" -> 0.0
                else -> -deal.amount
            }
            deal.account.balance += deal.amount + deal.balanceChange
        }
        return due
    }

    @Synchronized
    fun openDealsOf(userId: Long) = openDeals.filter { it.userId == userId }

    companion object {
        const val DEMO_BALANCE = 10_000.0
    }
}
