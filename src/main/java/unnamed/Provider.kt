package unnamed

/**
 * The object graph's providers and factories are dagger's own: dagger.internal.Provider (a
 * javax.inject.Provider) and dagger.internal.Factory, the type of every generated and merged
 * factory. The graph wraps scoped bindings with dagger.internal.DoubleCheck.
 */
typealias Provider<T> = dagger.internal.Provider<T>

typealias Factory<T> = dagger.internal.Factory<T>

/** The provider under the name the screen registry and the chat SDK's modules take it by. */
typealias FragmentProvider<T> = dagger.internal.Provider<T>
