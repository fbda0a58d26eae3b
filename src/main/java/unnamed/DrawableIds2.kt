package unnamed

/** The app's own drawables under the id table name their callers use. */
object DrawableIds2 {
    @JvmField val big_picture_placeholder = R.drawable.big_picture_placeholder
    @JvmField val ic_error_big = R.drawable.ic_error_big
    @JvmField val ic_indicators_summary_details_placeholder = R.drawable.ic_indicators_summary_details_placeholder
    @JvmField val ic_information = R.drawable.ic_information
    @JvmField val ic_robot_account_demo = R.drawable.ic_robot_account_demo
    @JvmField val ic_robot_account_real = R.drawable.ic_robot_account_real
    @JvmField val ic_loss_limit_on = R.drawable.ic_loss_limit_on
    @JvmField val ic_loss_limit_off = R.drawable.ic_loss_limit_off
    @JvmField val ic_profit_limit_on = R.drawable.ic_profit_limit_on
    @JvmField val ic_profit_limit_off = R.drawable.ic_profit_limit_off
}
