package unnamed

/** The launch warnings' icons. */
object DrawableResourceIds {
    val ic_network_error = R.drawable.ic_network_error
    val ic_error_update_available = R.drawable.ic_error_update_available
}
