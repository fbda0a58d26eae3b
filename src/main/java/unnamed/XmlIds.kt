package unnamed

/** Ids of the app's XML resources. */
object XmlIds {
    val global_tracker: Int get() = R.xml.global_tracker
}
