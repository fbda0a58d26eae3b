/*
 * Re-exposes selected ids from R.id under their own names. Because each field is assigned from
 * R.id when this class initializes, it holds a copy of that value from then on.
 */
package unnamed;

public final class ViewIds {

    public static int leading_icon = R.id.leading_icon;
    public static int root = R.id.root;
    public static int value = R.id.value;
    public static int active_btn = R.id.active_btn;
    public static int active_btn_layout = R.id.active_btn_layout;
    public static int button_view = R.id.button_view;
    public static int disclaimer = R.id.disclaimer;
    public static int disclaimer_separator = R.id.disclaimer_separator;
    public static int edittext = R.id.edittext;
    public static int emailTextInputLayout = R.id.emailTextInputLayout;
    /**
     * icon and title share names with ResourceIds fields but take their values from R.id rather
     * than from literals.
     */
    public static int icon = R.id.icon;
    public static int passive_btn = R.id.passive_btn;
    public static int progress_circular = R.id.progress_circular;
    public static int spacer = R.id.spacer;
    public static int subtitle = R.id.subtitle;
    public static int title = R.id.title;
}
