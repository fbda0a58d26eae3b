package unnamed

/** The post-onboarding chart's view model under the name its screen and helpers use. */
typealias PostOnboardingChartViewModel = PostOnboardingChartViewModelBase
