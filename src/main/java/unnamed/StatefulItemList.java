package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A list of items that also reports readiness; getItems is declared not-null.
 */
public interface StatefulItemList extends DeclarationDescriptor, Identifiable, Versioned, SelfTyped<StatefulItemList> {
    @NotNull
    List<ListItem2> getItems();

    boolean isReady();
}
