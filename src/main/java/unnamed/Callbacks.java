/*
 * Declares a nested listener contract whose single method receives a CallbackResult carrying a T.
 */
package unnamed;

public interface Callbacks<T> {
    public interface Listener<T> {
        void onResult(CallbackResult<T> result);
    }
}
