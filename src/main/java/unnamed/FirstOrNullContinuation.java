/*
 * Holds the suspended state of a firstOrNull call on a flow. When it is resumed, invokeSuspend
 * stores the delivered result, sets the sign bit of label and calls FlowKt.firstOrNull again with
 * itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
   f = "Reduce.kt",
   l = 183,
   m = "firstOrNull"
)
public final class FirstOrNullContinuation<T> extends ContinuationImpl {
   public Object result;
   public int label;
   /**
    * sourceFlow, flowCollector and label keep the suspended call's values between suspension and
    * resumption.
    */
   public Flow sourceFlow;
   public FlowCollector flowCollector;

   public FirstOrNullContinuation(Continuation<? super FirstOrNullContinuation> completion) {
      super((Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Mark the call as resumed before re-entering the suspending function
      this.label |= Integer.MIN_VALUE;
      // Passes null for the flow. The return value is either the final element or null, or the
      // coroutine suspension marker if the call suspends again.
      return FlowKt.firstOrNull(null, this);
   }
}
