package unnamed;

public final class SourceValueGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final StubOnboardingFragment owner;

   /**
    * Reads owner's view model factory when called, not at construction.
    */
   @Override
   public final Object invoke() {
      return this.owner.getViewModelFactory();
   }

   public SourceValueGetter(StubOnboardingFragment $receiver) {
      super(0);
      this.owner = $receiver;
   }
}
