package unnamed

/** Tells whether the app's data can be had now (AppDataStatusChecker asks the platform). */
interface AppDataChecker {
    fun check(): ResultStatus
}

/** The outcome of an [AppDataChecker]'s check. */
enum class ResultStatus { Success, Failure }
