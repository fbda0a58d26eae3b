/*
 * Single-method callback invoked with a non-null MainActivity as its argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventCallback {

    void onEvent(@NotNull MainActivity activity);
}
