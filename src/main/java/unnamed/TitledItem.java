/*
 * A DisplayItem that also exposes a non-null title string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TitledItem extends DisplayItem {

    @NotNull
    String getTitle();
}
