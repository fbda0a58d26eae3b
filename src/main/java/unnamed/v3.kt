package unnamed

abstract class v3(
    originalTypeVariable: sw5,
    nullable: Boolean
) : fl8() {

    val b: sw5 = originalTypeVariable
    val c: Boolean = nullable

    final override fun V0(): kt9 = kt9.c

    final override fun U0(): List<pu9> = emptyList()

    /**
     * Attribute changes are ignored; the same instance is returned.
     */
    final override fun e1_2(newAttributes: kt9): fl8 = this

    /**
     * Returns this when nullability already matches, otherwise defers to f1.
     */
    final override fun d1_2(z: Boolean): fl8 {
        return if (z == c) this else f1(z)
    }

    abstract fun f1(p0: Boolean): c59

    final override fun X0(): Boolean = c
    /**
     * Built once from the type variable's string form.
     */
    val d: np2 =
        vp2.b(op2.STUB_TYPE_SCOPE, originalTypeVariable.toString())

    override fun u(): hk5 = d

    final override fun c1(newAttributes: kt9): f1a = this

    final override fun b1(kotlinTypeRefiner: yq4): f1a = this

    final override fun Y0(kotlinTypeRefiner: yq4): sq4 = this
}
