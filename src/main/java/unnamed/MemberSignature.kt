/*
 * Wraps a JVM member signature as one string: a field becomes name#descriptor, and a method
 * becomes its name followed directly by its descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature as yk4

data class MemberSignature internal constructor(val signature: String) {
    companion object {
        fun a(signature: yk4): MemberSignature {
            // Every signature that is not a Field is treated as a Method.
            return when (signature) {
                is yk4.Field ->
                    MemberSignature(signature.getName() + "#" + signature.getDesc())

                else ->
                    b(
                        (signature as yk4.Method).getName(),
                        signature.getDesc(),
                    )

            }
        }

        /**
         * For example, name "get" and desc "()I" give "get()I".
         */
        fun b(name: String, desc: String): MemberSignature =
            MemberSignature(
                name + desc,
            )
    }
}
