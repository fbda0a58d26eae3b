package unnamed

/** The post-onboarding intro's view model, as its close coroutine names it. */
internal typealias PostOnboardingViewModelBase = PostOnboardingViewModel
