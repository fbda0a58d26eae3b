/*
 * Runs the caller's handler on every Resource value and removes the observer after the first
 * success or error-message value.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<Resource<T>>.observeResult(handler: ResourceBuilder<T>.() -> Unit) {
    val liveData = this
    observeForever(object : Observer<Resource<T>> {
        override fun onChanged(value: Resource<T>) {
            val observer = this
            val builder = ResourceBuilder.create(value)
            handler(builder)
            // A separate builder does the removal and dispatches before the caller's one.
            ResourceBuilder
                .create(value)
                .onSuccess { liveData.removeObserver(observer) }
                .onErrorMessage { liveData.removeObserver(observer) }
                .dispatch()
            builder.dispatch()
        }
    })
}
