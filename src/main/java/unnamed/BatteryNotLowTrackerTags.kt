/*
 * Holds the WorkManager log tag for the battery-not-low tracker, prefixed by Logger.
 */
package unnamed

import androidx.work.Logger

val BatteryNotLowTrackerTags: String = Logger.tagWithPrefix("BatteryNotLowTracker")
