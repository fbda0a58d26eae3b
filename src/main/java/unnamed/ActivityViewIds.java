/*
 * Two public static int view ids, read by field name and reassignable.
 */
package unnamed;

public final class ActivityViewIds {
    public static int report_drawn = 2131362980;
    public static int view_tree_on_back_pressed_dispatcher_owner = 2131363315;
}
