/*
 * Builds the mapped results flow once, at construction, from the provider's state flow, and keeps
 * the callback as a public field.
 */
package unnamed

class StubResultsViewModelBase(
    val callback: ExternalAppLauncher,
    stubResultsProvider: StubResultsProvider,
    stubResultsDataProvider: StubResultsDataProvider,
) : StubResultsBase() {

    val stubResults: StubResultsMappedFlow = StubResultsMappedFlow(
        sourceFlow = stubResultsProvider.getStubResults(),
        dataProvider = stubResultsDataProvider,
    )
}
