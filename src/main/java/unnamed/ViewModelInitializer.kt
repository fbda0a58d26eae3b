package unnamed

import androidx.lifecycle.ViewModel as ViewModelBase
import androidx.lifecycle.viewmodel.CreationExtras as CreationArgs
import kotlin.jvm.functions.Function1 as InitializerFunction

class ViewModelInitializer<T : ViewModelBase>(
    val modelClass: Class<T>,
    initializer: Function1<*, *>
) {

    // The supplied initializer is used as a factory from creation arguments to the model.
    @Suppress("UNCHECKED_CAST")
    val initializer: InitializerFunction<CreationArgs, T> = initializer as InitializerFunction<CreationArgs, T>
}
