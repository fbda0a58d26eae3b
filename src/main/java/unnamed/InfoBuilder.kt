package unnamed

import com.brarirel.nisy.api.model.DataWithInfoAndProperties
import kotlinx.serialization.json.JsonElement

/**
 * Builds the nisy SDK's envelope of an event: the ids, device, location, app and session the
 * event is sent with, around the user properties [events].
 */
interface InfoBuilder {
    /** A tracked event: its name and value over the user properties. */
    suspend fun withInfo(identityInfo: IdentityPair, events: Map<String, JsonElement>): DataWithInfoAndProperties

    /** An identify event carrying the user properties. */
    suspend fun withInfo(events: Map<String, JsonElement>): DataWithInfoAndProperties
}

/** A moment in UTC, written in ISO-8601 as the envelope sends it. */
class InstantWrapper(val value: java.time.Instant) {
    override fun toString(): String = value.toString()
}

/** The device's Google advertising id; null without Play services. */
fun fetchAdvertisingId(builder: BuilderInfoImpl): String? = runCatching {
    com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(builder.contextProvider()).id
}.getOrNull()

/** The device's Huawei advertising id; null without Huawei's services. */
fun fetchTrackerId(builder: BuilderInfoImpl): String? = runCatching {
    com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(builder.contextProvider())?.id
}.getOrNull()
