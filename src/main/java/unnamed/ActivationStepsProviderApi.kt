package unnamed

/**
 * The real account's two activation steps that the robot's activation part shows, as
 * RobotRealAccountActivationViewModel asks for them: for a user who is there, and for none.
 */
interface ActivationStepsProviderApi {
    fun stepWhenActive(): ActivationStep

    fun stepWhenInactive(): ActivationStep
}

/** The activation part's first and second step (RealAccountActivationSuspend binds one to each item). */
typealias ActivationStep = InclusionPair

typealias InclusionPair = Pair<StepperStep, StepperStep>
