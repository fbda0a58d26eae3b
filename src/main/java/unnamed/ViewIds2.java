/*
 * Holds view ids as public static int fields set from literals, listed in ascending value order.
 * The fields are not final, so they are not constant expressions: none can be a switch case label,
 * and any code may reassign them.
 */
package unnamed;

public final class ViewIds2 {
  public static int active_btn = 2131361945;

  public static int active_btn_layout = 2131361946;

  public static int button_view = 2131362136;

  public static int checkbox = 2131362168;

  public static int checkbox_text = 2131362169;

  public static int close_icon = 2131362178;

  public static int cut_end = 2131362223;

  public static int cut_start = 2131362224;

  public static int disclaimer = 2131362254;

  public static int disclaimer_separator = 2131362255;

  public static int dotted_view = 2131362270;

  public static int edittext = 2131362296;

  public static int emailTextInputLayout = 2131362301;

  public static int icon = 2131362471;

  public static int main_container = 2131362643;

  /**
   * The nine params_ ids run without gaps from 2131362791 to 2131362799, in the order listed.
   */
  public static int params_asset_percents = 2131362791;

  public static int params_asset_text = 2131362792;

  public static int params_asset_value = 2131362793;

  public static int params_container = 2131362794;

  public static int params_horizontal_limit = 2131362795;

  public static int params_indicator_text = 2131362796;

  public static int params_indicator_value = 2131362797;

  public static int params_shimmer = 2131362798;

  public static int params_vertical_limit = 2131362799;

  /**
   * passiveBtn and passive_btn are separate fields with different values, 2131362804 and
   * 2131362805, so the two spellings are not interchangeable.
   */
  public static int passiveBtn = 2131362804;

  public static int passive_btn = 2131362805;

  public static int progress_circular = 2131362916;

  public static int rotatableAppBar = 2131363022;

  public static int spacer = 2131363102;

  public static int star_container = 2131363117;

  public static int subtitle = 2131363180;

  public static int text_view = 2131363216;

  public static int time = 2131363226;

  public static int title = 2131363236;

  public static int title_layout = 2131363241;
}
