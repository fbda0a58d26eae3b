package unnamed

data class MemberSignature internal constructor(val signature: String) {
    companion object {
        /**
         * The first subtype joins its two parts with '#'; the second joins them with no separator
         * through b.
         */
        fun a(signature: yk4): MemberSignature {
            return when (signature) {
                is yk4.a ->
                    MemberSignature(signature.c() + "#" + signature.b())

                is yk4.b ->
                    b(
                        signature.c(),
                        signature.b(),
                    )

            }
        }

        fun b(name: String, desc: String): MemberSignature =
            MemberSignature(
                name + desc,
            )
    }
}
