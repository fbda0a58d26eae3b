package unnamed

/** Ids of the app's dimensions that the rate dialog's stars read. */
object DimenResources {
    val rate_app_dialog_star_size: Int get() = R.dimen.rate_app_dialog_star_size
}

/** Ids of the app's raw resources that the rate dialog's stars and the robot's AI part read. */
object RawResources {
    val star_selection_anim: Int get() = R.raw.star_selection_anim
    val circle_gradient: Int get() = R.raw.circle_gradient
}
