package unnamed

/** What a bottom sheet's passive button does by default: nothing beyond closing the sheet. */
val PassiveButtonCallback: () -> Unit = {}
