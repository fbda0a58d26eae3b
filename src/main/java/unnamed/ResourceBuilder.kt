/*
 * Routes a Resource's status, timestamp, data and error to optional callbacks. Build it with
 * Factory.create, chain the on-setters, then call dispatch. Each setter replaces any earlier
 * callback of the same kind, and a callback that was never set is skipped. A null resource makes
 * dispatch do nothing.
 */
package unnamed

class ResourceBuilder<T> private constructor(private val resource: Resource<T>?) {

    private var loadingCallback: ((Boolean) -> Unit)? = null
    private var timestampCallback: ((Long?) -> Unit)? = null
    private var successCallback: ((T) -> Unit)? = null
    private var errorCallback: ((Throwable) -> Unit)? = null
    private var errorMessageCallback: ((String) -> Unit)? = null
    private var headersCallback: ((Map<String, String>) -> Unit)? = null

    companion object Factory {
        fun <T> create(resource: Resource<T>?) = ResourceBuilder(resource)
    }

    fun onLoading(consumer: (Boolean) -> Unit): ResourceBuilder<T> {
        this.loadingCallback = consumer
        return this
    }

    fun onTimestamp(consumer: (Long?) -> Unit): ResourceBuilder<T> {
        this.timestampCallback = consumer
        return this
    }

    fun onSuccess(consumer: (T) -> Unit): ResourceBuilder<T> {
        this.successCallback = consumer
        return this
    }

    fun onErrorMessage(consumer: (String) -> Unit): ResourceBuilder<T> {
        this.errorMessageCallback = consumer
        return this
    }

    fun dispatch() {
        val resource = resource ?: return
        // Status 0 reports loading with the timestamp, using 0 when it is absent, and still passes
        // any data. Status 1 ends loading, sends null as the timestamp and passes any data. Status
        // 2 ends loading, clears the timestamp, then reports the error. Any other status invokes
        // nothing.
        when (resource.status()) {
            // loading
            0 -> {
                loadingCallback?.invoke(true)
                timestampCallback?.invoke(resource.timestamp() ?: 0L)
                resource.data()?.let { data ->
                    successCallback?.invoke(data)
                }
            }

            // success
            1 -> {
                loadingCallback?.invoke(false)
                timestampCallback?.invoke(null)
                resource.data()?.let { data ->
                    successCallback?.invoke(data)
                }
            }

            // error
            2 -> {
                loadingCallback?.invoke(false)
                timestampCallback?.invoke(null)
                resource.error()?.also { error ->
                    error.localizedMessage?.also { errorMessage ->
                        errorMessageCallback?.invoke(errorMessage)
                    }
                    when (error) {
                        is ValidationErrorsException -> {
                            // When the headers callback is unset, the safe call yields null, so
                            // the Elvis falls back to errorCallback. When it is set, errorCallback
                            // is not called.
                            headersCallback?.invoke(error.errors) ?: errorCallback?.invoke(error)
                        }
                        else -> errorCallback?.invoke(error)
                    }
                }
            }
        }
    }
}
