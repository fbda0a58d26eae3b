package unnamed
val CoreComponent.commonApiProvider: dagger.internal.Provider<CommonApi> get() = dagger.internal.Provider { throw AssertionError("CommonApi") }
class TabPartsRegistry(p: Map<Class<out BaseFragment>, FragmentProvider<BaseFragment>>) : ViewModelProviderBase by (java.lang.reflect.Proxy.newProxyInstance(ViewModelProviderBase::class.java.classLoader, arrayOf(ViewModelProviderBase::class.java)) { _, _, _ -> throw IllegalStateException() } as ViewModelProviderBase)
