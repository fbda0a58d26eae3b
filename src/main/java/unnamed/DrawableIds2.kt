package unnamed

/** The app's own drawables under the id table name their callers use. */
object DrawableIds2 {
    @JvmField val ic_error_big = R.drawable.ic_error_big
    @JvmField val ic_information = R.drawable.ic_information
    @JvmField val ic_robot_account_demo = R.drawable.ic_robot_account_demo
    @JvmField val ic_robot_account_real = R.drawable.ic_robot_account_real
}
