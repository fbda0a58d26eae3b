/*
 * Serves random numbers from the calling thread's own ThreadLocalRandom, fetched on each call. In
 * nextInt, until is exclusive.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomImpl : RandomImplementation() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
