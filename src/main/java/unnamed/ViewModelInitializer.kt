package unnamed

import androidx.lifecycle.q

class ViewModelInitializer<T : ViewModelBase>(
    val modelClass: Class<T>,
    initializer: q.d
) {

    // The supplied initializer is used as a factory from creation arguments to the model.
    @Suppress("UNCHECKED_CAST")
    val initializer: InitializerFunction<CreationArgs, T> = initializer as InitializerFunction<CreationArgs, T>
}
