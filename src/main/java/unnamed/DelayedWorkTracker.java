/*
 * Keeps a GreedyScheduler and a RunnableScheduler together with a HashMap that each instance
 * creates empty; the constructor only stores its two arguments.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.background.greedy.GreedyScheduler;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class DelayedWorkTracker {

    public static final int d;

    public final GreedyScheduler a;
    public final RunnableScheduler b;

    /**
     * Raw HashMap, so the compiler checks neither key nor value types.
     */
    public final HashMap c;

    static {
        d = 0;
        Logger.tagWithPrefix("DelayedWorkTracker");
    }

    public DelayedWorkTracker(@NonNull GreedyScheduler scheduler,
            @NonNull RunnableScheduler runnableScheduler) {
        a = scheduler;
        b = runnableScheduler;
        c = new HashMap<>();
    }
}
