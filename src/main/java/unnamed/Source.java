/*
 * Declares a single accessor that returns a non-null SourceFile target.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;
import org.jetbrains.annotations.NotNull;

public interface Source {
    @NotNull
    SourceFile getTarget();
}
