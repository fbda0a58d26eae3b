package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A user state reported under its key (UserActivatedStateProvider: whether the user is activated). */
interface ReportingStateProvider {
    val key: StateKey
    val stateFlow: Flow<Boolean>
}

enum class StateKey {
    IS_USER_ACTIVATED_KEY
}

/** A status reported under its key (DemoTradingStatusValue: whether the user started demo trading). */
interface StatusValue {
    val key: StatusKey
    val startedFlow: Flow<Boolean>
}

enum class StatusKey {
    DID_USER_START_DEMO_TRADING_KEY
}

/** An instance id reported under its key (FirebaseInstanceIdProvider: the Firebase app instance id). */
interface InstanceIdProvider {
    val key: InstanceIdKey
    val flow: DataFlow<String>
}

enum class InstanceIdKey {
    FIREBASE_ID_KEY
}

/** The stored values' flows under the name the instance id providers take them by. */
typealias DataFlow<T> = Flow<T>

/** An id reported under its key and written into an [IdTarget] (SubIdKeyProvider: the user's token id). */
interface KeyedProvider {
    val key: ProviderKey
    val flow: Flow<String>

    suspend fun updateId(target: IdTarget)
}

enum class ProviderKey {
    TOKEN_ID_KEY
}

/** Where a [KeyedProvider] writes its id. */
interface IdTarget {
    fun setId(id: String)
}

/** One id read once: emits it, when there is one, and ends. */
class IdHolder(val value: String?) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        value?.let { collector.emit(it) }
    }
}
