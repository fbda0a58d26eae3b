/*
 * Builds analytics event payloads that combine the caller's event properties with device, screen,
 * carrier, country, language, app version, identity and session data. The single-map withInfo
 * gathers identifiers through buildIdentityInfo and getTrackerId, reads device and telephony
 * details, advances the session clock and returns an "identify" record. The IdentityPair overload
 * builds that record and then overwrites its event type and properties. sessionStartAt and
 * lastEventAt are mutable state shared by every withInfo call, while screen metrics are read once
 * at construction, so the context must already be usable then.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.google.android.gms.appset.AppSet
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp as FirebaseAppRegistry
import com.google.firebase.installations.FirebaseInstallations as Installations
import com.google.firebase.installations.FirebaseInstallationsApi as InstallationsApi
import com.brarirel.nisy.api.model.DataWithInfoAndProperties
import com.brarirel.nisy.api.model.DeviceInfo
import com.brarirel.nisy.api.model.IdentityInfo
import com.brarirel.nisy.api.model.LocationInfo
import com.brarirel.nisy.api.model.ScreenInfo
import java.time.Clock
import java.time.Instant
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/**
 * Context, user id and email come in as lambdas that are invoked on each use, so later calls read
 * current values rather than values captured at construction.
 */
class BuilderInfoImpl(
    context: () -> Context,
    userId: () -> String?,
    productEmail: () -> String?,
    private val appName: String,
) : InfoBuilder {
    companion object {
        /**
         * Returns current UTC epoch milliseconds. If toEpochMilli overflows, the value is clamped
         * to Long.MAX_VALUE for instants after the epoch and Long.MIN_VALUE otherwise.
         */
        fun nowMillis(): Long {
            val instant = InstantWrapper(Clock.systemUTC().instant()).value
            return try {
                instant.toEpochMilli()
            } catch (_: ArithmeticException) {
                if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
            }
        }

        // Ids that are empty or only zeros once dashes are removed count as missing
        fun normalizeId(id: String?): String? {
            // For example, "0000-00" filters to "000000", which has no non-zero char and gives
            // null. An empty string also gives null because any is false on empty input, and null
            // stays null.
            return id?.takeIf { it.filter { char -> char != '-' }.any { char -> char != '0' } }
        }
    }
    internal val contextProvider: () -> Context = context
    private val userIdProvider: () -> String? = userId
    private val emailProvider: () -> String? = productEmail
    /**
     * Session start is sent as sessionId and changes only when withInfo detects an idle gap.
     */
    private var sessionStartAt: Long = nowMillis()
    private var lastEventAt: Long = sessionStartAt
    private val screenWidth: Int
    private val screenHeight: Int
    private val screenDensity: Int

    /**
     * Metrics are captured once here, so a later rotation or resize is not reflected in
     * ScreenInfo.
     */
    init {
        val displayMetrics = context().resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        screenDensity = displayMetrics.densityDpi
    }

    override suspend fun withInfo(
        identityInfo: IdentityPair,
        events: Map<String, JsonElement>
    ): DataWithInfoAndProperties {
        // The base record is built first, so session timestamps advance just as with a plain
        // event.
        val dataWithInfo = withInfo(events)
        return dataWithInfo.copy(
            eventType = identityInfo.key,
            eventProperties = JsonPrimitive(identityInfo.value)
        )
    }

    override suspend fun withInfo(events: Map<String, JsonElement>): DataWithInfoAndProperties {
        val requestId = UUID.randomUUID().toString()
        val timestamp = InstantWrapper(Clock.systemUTC().instant()).toString()

        // The advertising id lookup runs again inside buildIdentityInfo, so each event fetches it
        // several times.
        val trackerId = getTrackerId()
        val identityInfo = buildIdentityInfo()
        val context = contextProvider()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The safe cast yields a null carrier when the telephony service is absent.
        val operatorName =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
        val androidVersion = Build.VERSION.RELEASE
        val androidId = getAndroidId()
        val screenInfo = ScreenInfo(
            width = screenWidth,
            height = screenHeight,
            density = screenDensity
        )
        val deviceInfo = DeviceInfo(
            deviceId = androidId,
            deviceType = manufacturer,
            deviceFamily = model,
            carrier = operatorName,
            OS = androidVersion,
            screen = screenInfo
        )
        val locale = Locale.getDefault().language

        val packageInfo = contextProvider().run {
            packageManager.getPackageInfo(packageName, 0)
        }
        // A missing versionName is reported as "-1".
        val versionName = packageInfo?.versionName ?: "-1"
        // CDMA phones and any exception give null here, and the code then falls back to the
        // default locale's country.
        val countryCode = try {
            val telephonyManager =
                contextProvider().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                null
            } else {
                telephonyManager.networkCountryIso?.uppercase(Locale.US)
            }
        } catch (_: Exception) {
            null
        }
        val systemCountryCode = countryCode ?: Locale.getDefault().country
        val locationInfo = LocationInfo(countryCode = systemCountryCode)

        // A new session starts after 30 minutes without events
        val now = nowMillis()
        // For example, with lastEventAt 0 and now 1,800,001 ms the gap exceeds 1,800,000 ms, so a
        // new session starts. A gap of exactly 30 minutes keeps the session.
        if (now - lastEventAt > 30.minutes.inWholeMilliseconds) {
            sessionStartAt = now
        }
        lastEventAt = now

        return DataWithInfoAndProperties(
            eventId = requestId,
            eventType = "identify",
            trackerId = trackerId,
            identity = identityInfo,
            properties = events,
            eventProperties = JsonNull,
            deviceInfo = deviceInfo,
            location = locationInfo,
            language = locale,
            platform = "android",
            appName = appName,
            currentAppVersion = versionName,
            currentLibraryVersion = "1.1.5",
            sessionId = sessionStartAt,
            utcTime = timestamp
        )
    }

    suspend fun buildIdentityInfo(): IdentityInfo {
        val googleAdvertisingId = getAdvertisingId()
        // Both lookups use the same getAdvertisingId call. The results are then assigned to
        // google_id1 and huawei_id1 crosswise below.
        val huaweiAdvertisingId = getAdvertisingId()
        val appSetId = getAppSetId()
        val appSetScope = getAppSetScope()
        val androidId = getAndroidId()
        val userId = userIdProvider()
        val productEmail = emailProvider()
        val trackerId = getTrackerId()
        val firebaseDeviceId = getFirebaseInstanceId()

        return IdentityInfo(
            trackerID = trackerId,
            google_id1 = huaweiAdvertisingId,
            firebase_instance_id = firebaseDeviceId,
            huawei_id1 = googleAdvertisingId,
            appset_id = appSetId,
            appset_scope = appSetScope,
            android_id = androidId,
            userId = userId,
            productEmail = productEmail
        )
    }

    /**
     * The advertising id is tried first and fetchTrackerId is the fallback. Both run on
     * Dispatchers.Default and pass through normalizeId, so all-zero ids count as missing.
     */
    suspend fun getAdvertisingId(): String? {
        val deviceAdvertisingId = normalizeId(withContext(Dispatchers.Default) {
            fetchAdvertisingId(this@BuilderInfoImpl)
        })
        return deviceAdvertisingId ?: normalizeId(withContext(Dispatchers.Default) {
            fetchTrackerId(this@BuilderInfoImpl)
        })
    }

    /**
     * Any failure, including a missing Play services AppSet client, yields null instead of
     * propagating.
     */
    suspend fun getAppSetId(): String? = try {
        val task = AppSet.getClient(contextProvider()).appSetIdInfo
        val info = task.await()
        info.id
    } catch (_: Throwable) {
        null
    }

    private suspend fun getAppSetScope(): String? = try {
        AppSet.getClient(contextProvider()).appSetIdInfo.await().scope.toString()
    } catch (_: Throwable) {
        null
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        // ANDROID_ID is read from the secure settings of the current context's content resolver on
        // each call.
        return Settings.Secure.getString(
            contextProvider().contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Returns the Firebase installation id from the default app, or null if FirebaseApp is not
     * initialized or any lookup fails.
     */
    suspend fun getFirebaseInstanceId(): String? {
        return try {
            val appRegistry = FirebaseAppRegistry.getInstance()
            Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
            val task = (appRegistry.get(InstallationsApi::class.java) as Installations).id
            task.await()
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun getTrackerId(): String {
        // The precedence is advertising id, then fetchTrackerId, then AppSet id, then Android ID.
        // The AppSet id is not passed through normalizeId.
        return getAdvertisingId() ?: (getAppSetId() ?: getAndroidId())
    }
}
