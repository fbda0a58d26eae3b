package unnamed;

import org.jetbrains.annotations.NotNull;

@rw1(c = "com.base.feature.launchapp.usecases.LaunchAppThirdStepUseCaseBase", f = "LaunchAppThirdStepUseCaseBase.kt", l = {
        272,
        272,
        273
}, m = "needShowWelcomeChat")
public final class LaunchAppWelcomeContinuation extends rk1 {
    public int label;
    public Object result;
    public LaunchAppThirdStepUseCaseBase useCase;
    public final LaunchAppThirdStepUseCaseBase owner;

    public LaunchAppWelcomeContinuation(
            LaunchAppThirdStepUseCaseBase launchAppThirdStepUseCaseBase,
            pk1<? super LaunchAppWelcomeContinuation> pk) {
        super((pk1) pk);
        this.owner = launchAppThirdStepUseCaseBase;
    }

    @Override
    public final Object w(@NotNull Object value) {
        this.result = value;
        // The sign bit marks that needShowWelcomeChat is being resumed with this object. The rest
        // of label holds the suspension state.
        this.label |= Integer.MIN_VALUE;
        return LaunchAppThirdStepUseCaseBase.needShowWelcomeChat(this.owner, this);
    }
}
