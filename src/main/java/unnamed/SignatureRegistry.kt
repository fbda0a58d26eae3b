/*
 * Collects method signatures under keys of the form "<className>.<name>(<params>)<return>", with
 * the parameter and return qualifiers stored as the values. Callers make a ClassBuilder for each
 * class and call defineMethod with a block that fills a MethodBuilder. The key is built and stored
 * only after that block returns.
 */
package unnamed

class SignatureRegistry {

    /**
     * Keys keep their first-insertion order, and defining the same signature again replaces its
     * value in place.
     */
    val methods = LinkedHashMap<String, MethodSignature>()

    inner class ClassBuilder(val className: String) {

        inner class MethodBuilder(val functionName: String) {
            val parameters = mutableListOf<IndexPair<String, ScreenRegistry?>>()
            var returnType: IndexPair<String, ScreenRegistry?> = IndexPair("V", null)

            /**
             * Qualifiers are keyed by position, so two qualifiers become {0: first, 1: second}. A
             * parameter with no qualifiers stores null.
             */
            fun addParameter(type: String, vararg qualifiers: TypeQualifiers) {
                parameters += IndexPair(
                    type,
                    if (qualifiers.isNotEmpty()) ScreenRegistry(qualifiers.withIndex().associate { it.index to it.value })
                    else null
                )
            }

            fun setReturnType(type: JvmType) {
                returnType = IndexPair(type.desc, null)
            }

            fun setQualifiedReturnType(type: String, vararg qualifiers: TypeQualifiers) {
                returnType = IndexPair(type, ScreenRegistry(qualifiers.withIndex().associate { it.index to it.value }))
            }
        }

        fun defineMethod(name: String, block: MethodBuilder.() -> Unit) {
            val builder = MethodBuilder(name)
            builder.block()

            // Class types of more than one character are written as "L<name>;"
            val methodSignature = StringBuilder().apply {
                append(builder.functionName)
                append("(")
                // For className "a/B", name "foo", parameters "I" and "java/lang/String" and the
                // default return "V", the key is "a/B.foo(ILjava/lang/String;)V".
                builder.parameters.map { it.first }.forEach { append(if (it.length > 1) "L$it;" else it) }
                append(")")
                append(builder.returnType.first.takeIf { it.length <= 1 } ?: "L${builder.returnType.first};")
            }

            val classSignature = "$className.$methodSignature"
            val methodSig = MethodSignature(builder.returnType.second, builder.parameters.map { it.second })

            methods += classSignature to methodSig
        }
    }
}
