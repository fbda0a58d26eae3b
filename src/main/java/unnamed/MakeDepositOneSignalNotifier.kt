/*
 * Asks the updater's reporter to fetch the make-deposit report.
 */
package unnamed

class MakeDepositOneSignalNotifier(
    private val updater: MakeDepositUpdater
) {

    suspend operator fun invoke() {
        updater.reporter.fetchSuspend(ReportType.MAKE_DEPOSIT)
    }
}
