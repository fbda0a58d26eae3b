/*
 * Descriptor that also exposes a position and a count plus non-null title, subtitle and
 * description strings.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ContentDescriptor extends Descriptor {

    int getPosition();


    int getCount();

    @NotNull
    String getTitle();


    @NotNull
    String getSubtitle();


    @NotNull
    String getDescription();

}
