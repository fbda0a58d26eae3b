package unnamed;

import org.jetbrains.annotations.NotNull;

@CoroutineDebugInfo(
   c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
   f = "Reduce.kt",
   l = 183,
   m = "firstOrNull"
)
public final class FirstOrNullContinuation<T> extends ContinuationImpl {
   /**
    * label holds the resume point. Its sign bit is reserved to mark a resumed call, so real states
    * must stay below it.
    */
   public Object result;
   public int label;
   public SourceFlow sourceFlow;
   public FlowCollector flowCollector;

   public FirstOrNullContinuation(Continuation3<? super FirstOrNullContinuation> completion) {
      super((Continuation3) completion);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      // Keep the resumed value here for the suspending function to read when it continues.
      this.result = result;
      // Mark the call as resumed before re-entering the suspending function
      this.label |= Integer.MIN_VALUE;
      return FlowUtilsKt.firstOrNull(null, this);
   }
}
