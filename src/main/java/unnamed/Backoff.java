/*
 * Holds a mutable delay for the next wait and a fixed follow-up delay.
 */
package unnamed;

public final class Backoff {

    public long nextDelay;
    public final long initialDelay;

    public Backoff(long nextDelay, long initialDelay) {
        this.nextDelay = nextDelay;
        this.initialDelay = initialDelay;
    }
}
