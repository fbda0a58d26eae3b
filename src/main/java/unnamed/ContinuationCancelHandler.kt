/*
 * When z holds on the continuation, s tries to store the value p returns in the delegate's atomic
 * h slot, then passes it to e; n runs only when z does not hold after e.
 */
package unnamed

class ContinuationCancelHandler(val continuation: st0<*>) :
    ag4() {
    override fun s(e: Throwable?) {
        val token = t()
        val cont = continuation
        val token2 = cont.p(token)
        if (cont.z()) {
            val delegate = cont.d as te2
            // Hand the cause over to a claimed reusable continuation instead of cancelling now.
            while (true) {
                val state = te2.h.get(delegate)
                if (state == xt0.reusableClaimed) {
                    // A failed compareAndSet rereads the slot on the next pass.
                    if (te2.h.compareAndSet(delegate, xt0.reusableClaimed, token2)) return
                } else if (state is Throwable) {
                    return
                } else {
                    if (te2.h.compareAndSet(delegate, state, null)) break
                }
            }
        }
        cont.e(token2)
        if (!cont.z()) cont.n()
    }
}
