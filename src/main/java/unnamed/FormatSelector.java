/*
 * Abstract selector over media formats of type F: it reports whether a format is supported and
 * selects continuations for it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public abstract class FormatSelector<F> {
    @NotNull
    public abstract Continuation[] select(F mediaFormat);

    public abstract boolean supports(F mediaFormat);
}
