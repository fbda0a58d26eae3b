package unnamed

class v33(
    lowerBound: fl8,
    upperBound: fl8
) : t33(lowerBound, upperBound), qt1 {
    override fun H0(replacement: sq4): f1a {
        val replacementInner = replacement.Z0()
        // A t33 replacement is used as is; an fl8 is paired with its own d1_2(true) form.
        return n92.e(
            when (replacementInner) {
                is t33 -> replacementInner
                is fl8 -> uq4.c(replacementInner, replacementInner.d1_2(true))
                else -> throw NoWhenBranchMatchedException()
            },
            replacementInner
        )
    }

    /**
     * True only when b's descriptor is an hu9 and both bounds return equal W0().
     */
    override fun I0(): Boolean = b.W0().c() is hu9 && b.W0() == c.W0()

    override fun a1(z: Boolean): f1a = uq4.c(
        b.d1_2(z),
        c.d1_2(z)
    )

    override fun c1(newAttributes: kt9): f1a = uq4.c(
        b.e1_2(newAttributes),
        c.e1_2(newAttributes)
    )

    /**
     * Refines each bound separately; the casts throw if refinement returns anything but fl8.
     */
    override fun Y0(kotlinTypeRefiner: yq4): t33 = v33(
        kotlinTypeRefiner.X0(b) as fl8,
        kotlinTypeRefiner.X0(c) as fl8
    )

    override fun b1(kotlinTypeRefiner: yq4): f1a = Y0(kotlinTypeRefiner)

    override fun d1(): fl8 = b

    /**
     * Renders as "(b..c)", e.g. "(A..B)".
     */
    override fun toString(): String = "(" + b + ".." + c + ")"

    override fun e1(renderer: a92, options: h92): String {
        // With options.m() set, both bounds are rendered plainly and renderer.r is skipped.
        if (options.m()) {
            return "(${renderer.u(b)}..${renderer.u(c)})"
        }
        return renderer.r(
            renderer.u(b),
            renderer.u(c),
            y33.f(this)
        )
    }
}
