/*
 * Exposes the repository's user-enabled flow as the user-activated reporting state.
 */
package unnamed

class UserActivatedStateProvider(
    appData: AppDataRepository
) : ReportingStateProvider {

    override val key = StateKey.IS_USER_ACTIVATED_KEY

    override val stateFlow = appData.isUserEnabled
}
