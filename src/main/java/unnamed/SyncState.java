/*
 * enabled is a boxed Boolean, so it may be null, unlike dirty.
 */
package unnamed;

import java.util.List;

public final class SyncState {

    public List<q48> localItems;
    public List<q48> pendingItems;
    public boolean dirty;
    public Boolean enabled;

}
