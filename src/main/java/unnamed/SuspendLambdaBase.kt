/*
 * Abstract base for suspend lambdas that stores a fixed arity; with no completion it renders
 * through renderLambdaToString.
 */
package unnamed

public abstract class SuspendLambdaBase(
    private val _arity: Int,
    completion: Continuation3<Any?>?
) : ContinuationBase(completion), FunctionWithArity<Any?> {

    final override val arity: Int
        get() = _arity

    final override fun toString(): String {
        if (completion == null) return renderLambdaToString(this)
        return super.toString()
    }
}
