package unnamed

class v42(val b_3: fl8, val c_3: Boolean) :
    j62(), qt1, w42 {

    companion object a {
        fun a(type: f1a, useCache: Boolean): v42? {
            // An existing v42 is returned unchanged, so wrappers are never nested.
            if (type is v42) return type

            val makesSenseToBeDefinitelyNotNull: Boolean
            // Only these type shapes are candidates; any other type yields null.
            if (type.W0() is sw5 || type.W0().c() is hu9 || type is uv5 || type is c59) {
                makesSenseToBeDefinitelyNotNull = if (type is c59) {
                    fv9.g(type)
                } else {
                    val declarationDescriptor = type.W0().c()
                    val typeParameterDescriptorOrNull = if (declarationDescriptor is iu9) {
                        declarationDescriptor
                    } else {
                        null
                    }
                    // A type parameter descriptor whose m flag is false qualifies directly.
                    if (typeParameterDescriptorOrNull != null && !typeParameterDescriptorOrNull.m) {
                        true
                    } else if (useCache && type.W0().c() is hu9) {
                        fv9.g(type)
                    } else {
                        !w2.a(q31.a(false, true, ok8.a_4, null, null, 24), y33.l(type), mt9.c.b.a)
                    }
                }
            } else {
                makesSenseToBeDefinitelyNotNull = false
            }

            if (!makesSenseToBeDefinitelyNotNull) return null

            if (type is t33) {
                // the comparison result is not used
                type.b.W0() == type.c.W0()
            }
            // The stored delegate is the d1_2(false) form of y33.l(type).
            return v42(y33.l(type).d1_2(false), useCache)
        }
    }

    override fun h1(delegate: fl8): j62 = v42(delegate, c_3)
    /**
     * Requesting nullable unwraps to the delegate's nullable form; non-nullable keeps this.
     */
    override fun d1_2(z: Boolean): fl8 = if (z) b_3.d1_2(z) else this
    override fun e1_2(newAttributes: kt9): fl8 = v42(b_3.e1_2(newAttributes), c_3)
    override fun f1(): fl8 = b_3
    /**
     * Always reports non-nullable.
     */
    override fun X0(): Boolean = false
    override fun H0(replacement: sq4): f1a {
        return br8.a(replacement.Z0(), c_3)
    }

    override fun I0(): Boolean {
        return b_3.W0() is sw5 || b_3.W0().c() is hu9
    }

    /**
     * Renders as the delegate followed by "& Any".
     */
    override fun toString(): String = "$b_3 & Any"
}
