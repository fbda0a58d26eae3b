package unnamed

/** The support screen's view model under the name its screen and collectors take it by. */
typealias SupportViewModel = SupportViewModelBase
