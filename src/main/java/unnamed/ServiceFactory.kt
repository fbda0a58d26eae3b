/*
 * Builds one object per get call, choosing by the integer kind which object to make from the cast
 * provider and the instance taken from the dependency provider. Kind 0 yields a Retrofit-backed
 * user API, kind 1 a password validation use case, and any other kind an unsupported use case.
 */
package unnamed

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(
    private val provider: Any,
    private val dependencyProvider: InstanceProvider<Any>,
    private val kind: Int,
) : InstanceFactory {

    // Builds one of several dependencies depending on the kind this factory was created with.
    override fun get(): Any {
        // Every kind except 0 and 1, negatives included, takes the else branch.
        when (kind) {
            0 -> {
                // These casts throw ClassCastException when the supplied objects don't match the
                // kind.
                provider as CoroutineScopes
                val interceptor = dependencyProvider.get() as OriginInterceptor
                val adapter = Retrofit.Builder().apply {
                    baseUrl(BackendSetting.url("https:/api.service.example/"))
                    client(createUnsafeClient(interceptor))
                    addConverterFactory(GsonConverterFactory.create(Gson()))
                }.build()
                val api = adapter.create(UserApi::class.java)
                CommonUtils.requireNonNullProvidesOther(api)
                return api
            }
            1 -> {
                provider as ModuleHolder
                val validator = dependencyProvider.get() as PasswordValidator
                return PasswordValidationUseCase(validator)
            }
            else -> {
                provider as UnsupportedModule
                val repository = dependencyProvider.get() as UnsupportedRepository
                return UnsupportedUseCase(repository)
            }
        }
    }
}
