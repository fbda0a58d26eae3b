/*
 * Contract for named renderers of function descriptors; renderOrNull yields null when the renderer
 * rejects the descriptor, otherwise whatever render returns, which may itself be null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

public interface FunctionRenderer {
    public val name: String

    public fun render(functionDescriptor: FunctionDescriptor): String?

    public fun isRenderable(functionDescriptor: FunctionDescriptor): Boolean

    public object FunctionRenderUtils {
        public fun renderOrNull(renderer: FunctionRenderer, functionDescriptor: FunctionDescriptor): String? {
            return renderer.takeIf { it.isRenderable(functionDescriptor) }?.render(functionDescriptor)
        }
    }
}
