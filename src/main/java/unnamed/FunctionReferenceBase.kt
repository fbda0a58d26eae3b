package unnamed

/**
 * A bound function reference as R8 leaves the compiler's ones: its arity, bound receiver, the
 * class that declares the function, the function's name and JVM signature. The subclass's invoke
 * calls the function on [receiver].
 */
abstract class FunctionReferenceBase(
    val expectedNoOfParameters: Int,
    val receiver: Any?,
    val klass: Class<*>,
    val name: String,
    val signature: String,
) {
    /** With the compiler's flags (kotlin.jvm.internal.FunctionReference's last argument), which nothing reads. */
    constructor(arity: Int, receiver: Any?, klass: Class<*>, name: String, signature: String, flags: Int) :
        this(arity, receiver, klass, name, signature)
}

/** R8's name of the same base. */
typealias ze3 = FunctionReferenceBase
