package unnamed

/**
 * View model of the account activation screen. The screen's content lives in its parts, each with
 * its own view model; this one only ties the screen to the view model factory.
 */
class ActivationViewModel : BaseViewModel()
