/*
 * Holds the suspended state of a notSyncedEvents call on TrackingRepository. When it is resumed,
 * it stores the incoming result and calls that method again with itself, so the call can continue
 * from its saved label.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.brarirel.nisy.impl.SaverImpl", f = "SaverImpl.kt", l = {41, 43}, m = "notSyncedEvents")
public final class NotSyncedEventsContinuation extends ContinuationImpl {
    public int label;
    public TrackingRepository saverState;
    public final TrackingRepository saver;
    public Object result;

    public NotSyncedEventsContinuation(TrackingRepository trackingRepository, Continuation3<? super NotSyncedEventsContinuation> continuation) {
        super(continuation);
        this.saver = trackingRepository;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the lower bits of label, which hold the saved state number,
        // survive next to the flag.
        this.label |= Integer.MIN_VALUE;
        return saver.notSyncedEvents(this);
    }
}
