/*
 * Exposes drawable resource IDs as public static int fields that are not final, so every read
 * happens at run time, any code may reassign them, and none can serve as a switch case label.
 */
package unnamed;

/**
 * Class containing resource IDs
 */
public final class DrawableResources {

    public static int dialog_bg = 2131231082;
    public static int dialog_bg_coupon = 2131231083;
    public static int dialog_bg_coupon_time = 2131231084;
    public static int dialog_params_bg = 2131231085;
    public static int dotted = 2131231087;
    public static int ic_blank_star = 2131231233;
    public static int ic_close_grey = 2131231260;
    public static int ic_rate_app_48 = 2131231404;
    public static int ic_timer_coupon = 2131231427;
    public static int ic_warning_robot = 2131231441;
    public static int robot_params_dialog_shimmer = 2131231636;
}
