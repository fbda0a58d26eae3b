package unnamed

import com.google.android.gms.analytics.Tracker

/** Reads one of the tracker's parameters ("&cid", "&tid"). */
class TrackerInfoMapper(private val tracker: Tracker) : (String) -> String? {
    override fun invoke(key: String): String? = tracker.get(key)
}
