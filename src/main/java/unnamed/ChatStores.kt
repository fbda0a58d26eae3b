package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The chat's stores, one each per process, built when the chat first needs them over the SDK's
 * saved state (JivoSdk.init must have run).
 */
object ChatStores {
    val schedulers: ExecutorProvider by lazy { SdkSchedulers() }

    val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    /** The message on its way to the chat server; saved, so that it outlives the process. */
    val chatSocket: ChatSocket by lazy { PendingMessageRepository(schedulers, JivoSdk.storage, moshi) }
}
