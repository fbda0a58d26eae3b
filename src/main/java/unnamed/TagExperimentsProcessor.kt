package unnamed

/** Fetches each push tag's experiment when its tag comes up (WaitForTagExperimentResult runs one collection a tag). */
interface TagExperimentsProcessor {
    val experimentsProvider: ExperimentsProviderApi

    /** Runs [block] each time [tag] comes up. */
    suspend fun collect(tag: OneSignalTagType, block: suspend () -> Unit)

    /** Loads [tag]'s experiment from [experimentsProvider]. */
    suspend fun fetch(experimentsProvider: ExperimentsProviderApi, tag: OneSignalTagType)
}
