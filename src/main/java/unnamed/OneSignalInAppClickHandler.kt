package unnamed

/** The OneSignal in-app message click handler MainActivity installs. */
typealias OneSignalInAppClickHandler = InAppMessageActionDispatcher
