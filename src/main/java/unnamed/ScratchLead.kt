package unnamed
val CoreComponent.commonApiProvider: dagger.internal.Provider<CommonApi> get() = dagger.internal.Provider { throw AssertionError("CommonApi") }
