package unnamed

import androidx.lifecycle.LiveData

fun <T> LiveData<Resource<T>>.observeResult(handler: ResourceBuilder<T>.() -> Unit) {
    val liveData = this
    i(object : w56<Resource<T>> {
        override fun d(value: Resource<T>) {
            val observer = this
            val builder = ResourceBuilder.create(value)
            handler(builder)
            // Detaches on the first success or error message; the caller's handlers still run for
            // that value.
            ResourceBuilder
                .create(value)
                .onSuccess { liveData.removeObserver(observer) }
                .onErrorMessage { liveData.removeObserver(observer) }
                .dispatch()
            builder.dispatch()
        }
    })
}
