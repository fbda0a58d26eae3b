/*
 * Writes a JSON literal in the first form its content parses as, and reads one back by decoding a
 * JSON element and rejecting any other kind.
 */
package unnamed

public object JsonLiteralSerializer : ln4<gi4> {
    val descriptor: us6 = jb8.a("kotlinx.serialization.json.JsonLiteral", rs6.i.a)

    override fun a(encoder: ln2, value: gi4) {
        hy4.a(encoder)
        if (value.a) {
            encoder.g0(value.c)
            return
        }

        value.b?.let { encoder.o(it).g0(value.c); return }
        // Order matters: "5" is written as a long, not a double; "18446744073709551615" fits only
        // ULong and is written through ix9.b as -1L.
        value.c.toLongOrNull()?.let { encoder.V(it); return }
        value.c.toULongOrNull()?.let { encoder.o(ix9.b).V(it.toLong()); return }
        value.c.toDoubleOrNull()?.let { encoder.h(it); return }
        oh4.b(value)?.let { encoder.n(it); return }
        encoder.g0(value.c)
    }

    override fun d(decoder: kx1): gi4 {
        val result = hy4.b(decoder).s()
        if (result !is gi4) throw rm0.e("Unexpected JSON element, expected JsonLiteral, had ${result::class}", result.toString(), -1)
        return result
    }

    override fun b(): db8 = descriptor
}
