package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class DelayedWorkTracker {

    /**
     * Always 0, because it is assigned only in the static block.
     */
    public static final int d;

    public final bk3 a;
    public final u22 b;

    public final HashMap c;

    static {
        d = 0;
        w35.d("DelayedWorkTracker");
    }

    public DelayedWorkTracker(@NonNull bk3 scheduler,
            @NonNull u22 runnableScheduler) {
        a = scheduler;
        b = runnableScheduler;
        // Each tracker starts with its own empty map.
        c = new HashMap<>();
    }
}
