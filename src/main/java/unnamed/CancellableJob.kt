package unnamed

/** A coroutine job under the name the robot's indicator view model keeps its collection by. */
typealias CancellableJob = kotlinx.coroutines.Job
