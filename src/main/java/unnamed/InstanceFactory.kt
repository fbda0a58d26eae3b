package unnamed

/** A provider under the name the merged factories and view-model factories take it by. */
typealias InstanceProvider<T> = Provider<T>

/** A merged factory that builds one of several bindings by its kind (ServiceFactory): dagger's Factory. */
typealias InstanceFactory = Factory<Any>
