/*
 * Names an array type by its primitive's name plus Array, so Int gives IntArray.
 */
package unnamed

class PrimitiveArrayType(primitive: TypeParameter) : ArrayTypeBase(primitive) {
    private val arrayName = primitive.getName() + "Array"

    override fun getName(): String {
        return arrayName
    }
}
