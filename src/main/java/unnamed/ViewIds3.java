/*
 * Seven public static int view ids, read by field name. They are not final, so reassigning one
 * changes it for every later reader.
 */
package unnamed;

public final class ViewIds3 {
    public static int appBarLayout = 2131362003;
    public static int description = 2131362239;
    public static int downloadVpnButton = 2131362271;
    public static int number_text = 2131362761;
    public static int toolbar = 2131363246;
    public static int vpnRecyclerView = 2131363320;
    public static int vpn_instruction_item_image = 2131363321;
}
