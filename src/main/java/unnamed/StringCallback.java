/*
 * Receives a single non-null string through onResult.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringCallback {

    public abstract void onResult(@NotNull String jsonResponse);
}
