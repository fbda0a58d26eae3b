/*
 * Builds a Retrofit instance on each get call from three injected providers: an HTTP client, a
 * converter factory and a call adapter factory. Each get asks every provider for its value again
 * and builds a new Retrofit from them.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ApiClientProvider(
    private val factoryModule: FactoryModule,
    private val clientProvider: FragmentProvider<OkHttpClient>,
    private val converterFactoryProvider: FragmentProvider<Converter.Factory>,
    callAdapterFactoryProvider: CallAdapterFactoryProvider,
) : Factory<Retrofit> {

    /**
     * Kept under the FragmentProvider type; the assignment compiles only because the constructor
     * parameter's type is a subtype of it.
     */
    private val callAdapterFactoryProvider: FragmentProvider<CallAdapter.Factory> = callAdapterFactoryProvider

    override fun get(): Retrofit {
        val client = clientProvider.get()
        val converterFactory = converterFactoryProvider.get()
        val callAdapterFactory = callAdapterFactoryProvider.get()
        // The base URL goes through ChatServerSetting.url before Retrofit sees it.
        return Retrofit.Builder()
            .baseUrl(ChatServerSetting.url("https://fensanix.com/"))
            .client(client)
            .addCallAdapterFactory(callAdapterFactory)
            .addConverterFactory(converterFactory)
            .build()
    }
}
