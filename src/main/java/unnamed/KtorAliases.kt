package unnamed

// The ktor classes that the ktor copies here name under other names.

/** ktor-io's byte channel, as the channel copies (ChannelJob, ChannelScopeDelegate) name it. */
typealias DataChannel = io.ktor.utils.io.ByteChannel

/** ktor-io's byte channel, as ChannelJob's constructor names it. */
typealias ByteDataChannel = io.ktor.utils.io.ByteChannel

/** The job a ChannelJob hands its Job members to. */
typealias DelegateJob = kotlinx.coroutines.Job

/** ktor-io's scope that carries a channel (ReaderScope). */
typealias ChannelOwner = io.ktor.utils.io.ReaderScope

/** ktor-utils' typed attribute map, as TypedKeyStore (ktor's AttributesJvmBase) names it. */
typealias TypedStore = io.ktor.util.Attributes

/** ktor-utils' attribute key, as TypedKeyStore names it. */
typealias TypedKey<T> = io.ktor.util.AttributeKey<T>
