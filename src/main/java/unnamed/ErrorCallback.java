/*
 * Callback that takes either an exception or an ErrorMessage, returning a boolean for each.
 */
package unnamed;

public interface ErrorCallback {

    boolean handleError(Exception error);

    boolean handleMessage(ErrorMessage message);
}
