/*
 * Models a type in one of three forms: an array of an element type, an object type named by its
 * internal name, or a primitive kind. Shared constants cover the eight primitive kinds. toString
 * hands every form to TypeDescriptorFormatter.
 */
package unnamed

public abstract class Type2 {
    /**
     * Being final, no subclass can change how a type prints.
     */
    public final override fun toString(): String {
        return TypeDescriptorFormatter.format(this)
    }

    public class ArrayType(public val elementType: Type2) : Type2()

    public class ObjectType(public val internalName: String) : Type2()

    /**
     * sort is nullable, so a PrimitiveType without a kind can be built; the constants always set
     * one.
     */
    public class PrimitiveType(public val sort: PrimitiveKind?) : Type2()

    public companion object {
        @JvmField
        public final val BOOLEAN_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.BOOLEAN)
        @JvmField
        public final val CHAR_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.CHAR)
        @JvmField
        public final val BYTE_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.BYTE)
        @JvmField
        public final val SHORT_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.SHORT)
        @JvmField
        public final val INT_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.INT)
        @JvmField
        public final val FLOAT_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.FLOAT)
        @JvmField
        public final val LONG_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.LONG)
        @JvmField
        public final val DOUBLE_TYPE: PrimitiveType = PrimitiveType(PrimitiveKind.DOUBLE)
    }
}
