package unnamed;

public final class TargetValueGetter extends jr4 implements md3 {
   public final StubResultsFragment owner;

   /**
    * Reads owner.targetValue at invoke time, not at construction.
    */
   @Override
   public final Object invoke() {
      return this.owner.targetValue;
   }

   public TargetValueGetter(StubResultsFragment $receiver) {
      super(0);
      this.owner = $receiver;
   }
}
