package unnamed

suspend fun LaunchAppFragmentBase.permissionResultContinuation(isGranted: Boolean) {
    (_viewModel!! as LaunchAppViewModel).alertState.emit(isGranted)
}
