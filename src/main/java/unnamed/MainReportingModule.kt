package unnamed

/**
 * Module of MainActivity's component for the activity's analytics reporting.
 */
class MainReportingModule
