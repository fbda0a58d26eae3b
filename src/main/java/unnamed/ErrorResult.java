/*
 * Wraps a single Throwable so that a failure can be passed around as a value.
 */
package unnamed;

public final class ErrorResult {
    public final Throwable error;

    public ErrorResult(Throwable throwable) {
        this.error = throwable;
    }
}
