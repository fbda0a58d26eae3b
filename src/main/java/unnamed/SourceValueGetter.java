package unnamed;

public final class SourceValueGetter extends jr4 implements md3 {
   public final StubOnboardingFragment owner;

   /**
    * Reads owner.sourceValue on each call, so later changes to the field are seen.
    */
   @Override
   public final Object invoke() {
      return this.owner.sourceValue;
   }

   public SourceValueGetter(StubOnboardingFragment $receiver) {
      super(0);
      this.owner = $receiver;
   }
}
