/*
 * Passes the app data repository to SelectedAccountProviderBase and adds nothing else.
 */
package unnamed

class AppDataViewModel(
    appDataRepository: AppDataRepository,
) : SelectedAccountProviderBase(appDataRepository)
