/*
 * Holds a named group of GroupItem entries; both fields are final and are set once in the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup {
    public static final int DEFAULT_VALUE;

    public final String name;

    public final List<GroupItem> items;

    static {
        DEFAULT_VALUE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ItemGroup(String name, List<GroupItem> items) {
        this.name = name;
        // The caller's list is stored as given, so later changes to that list show through items.
        this.items = items;
    }
}
