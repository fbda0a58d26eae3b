package unnamed

import com.squareup.moshi.Moshi

/**
 * The chat's stores, from the SDK's graph (ServiceComponent), one each per start of the SDK
 * (JivoSdk.init must have run).
 */
object ChatStores {
    val schedulers: ExecutorProvider get() = JivoSdk.serviceComponent().executorProvider.get()

    val moshi: Moshi get() = JivoSdk.serviceComponent().bundleStoreProvider.get()

    /** The message on its way to the chat server; saved, so that it outlives the process. */
    val chatSocket: ChatSocket get() = JivoSdk.serviceComponent().chatSocketProvider.get()
}
