/*
 * Holds fixed integer identifiers for three layouts that are referenced elsewhere in the program.
 */
package unnamed;

public final class LayoutIds2 {
    public static int asset_selection_bottom_sheet_dialog_fragment = 2131558452;
    public static int item_account = 2131558565;
    public static int item_trading_asset = 2131558572;
}
