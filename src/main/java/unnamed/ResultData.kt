package unnamed

/**
 * A response that turns into the app's model. Typed responses give getResult, the others
 * toCommonModel; each form reads the other.
 */
interface ResultData<out T> {
    @Suppress("UNCHECKED_CAST")
    fun getResult(): T = toCommonModel() as T

    fun toCommonModel(): Any? = getResult()
}
