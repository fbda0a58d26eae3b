package unnamed;

public final class TargetValueGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final StubResultsFragment owner;

   /**
    * Reads owner's view model factory at invoke time, not at construction.
    */
   @Override
   public final Object invoke() {
      return this.owner.getViewModelFactory();
   }

   public TargetValueGetter(StubResultsFragment $receiver) {
      super(0);
      this.owner = $receiver;
   }
}
