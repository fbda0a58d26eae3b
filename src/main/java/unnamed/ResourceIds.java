/*
 * Maps view and tag names to integer ids. The fields are static but not final, so they are not
 * compile-time constants: each use reads the current value at runtime, and any assignment changes
 * what every later reader in the process sees.
 */
package unnamed;

public final class ResourceIds {
    /**
     * Fields are listed in name order and their values rise strictly down the list, so every id in
     * this class is distinct.
     */
    public static int accessibility_action_clickable_span = 2131361822;
    /**
     * The thirty-two custom action ids, suffixes 0 to 31, follow string order rather than numeric
     * order. For example, action_1 is 2131361824 and action_10 is the next value, while action_2
     * comes only after action_19, at 2131361835, so no id can be computed as a base plus the
     * suffix.
     */
    public static int accessibility_custom_action_0 = 2131361823;
    public static int accessibility_custom_action_1 = 2131361824;
    public static int accessibility_custom_action_10 = 2131361825;
    public static int accessibility_custom_action_11 = 2131361826;
    public static int accessibility_custom_action_12 = 2131361827;
    public static int accessibility_custom_action_13 = 2131361828;
    public static int accessibility_custom_action_14 = 2131361829;
    public static int accessibility_custom_action_15 = 2131361830;
    public static int accessibility_custom_action_16 = 2131361831;
    public static int accessibility_custom_action_17 = 2131361832;
    public static int accessibility_custom_action_18 = 2131361833;
    public static int accessibility_custom_action_19 = 2131361834;
    public static int accessibility_custom_action_2 = 2131361835;
    public static int accessibility_custom_action_20 = 2131361836;
    public static int accessibility_custom_action_21 = 2131361837;
    public static int accessibility_custom_action_22 = 2131361838;
    public static int accessibility_custom_action_23 = 2131361839;
    public static int accessibility_custom_action_24 = 2131361840;
    public static int accessibility_custom_action_25 = 2131361841;
    public static int accessibility_custom_action_26 = 2131361842;
    public static int accessibility_custom_action_27 = 2131361843;
    public static int accessibility_custom_action_28 = 2131361844;
    public static int accessibility_custom_action_29 = 2131361845;
    public static int accessibility_custom_action_3 = 2131361846;
    public static int accessibility_custom_action_30 = 2131361847;
    public static int accessibility_custom_action_31 = 2131361848;
    public static int accessibility_custom_action_4 = 2131361849;
    public static int accessibility_custom_action_5 = 2131361850;
    public static int accessibility_custom_action_6 = 2131361851;
    public static int accessibility_custom_action_7 = 2131361852;
    public static int accessibility_custom_action_8 = 2131361853;
    public static int accessibility_custom_action_9 = 2131361854;
    public static int action_container = 2131361908;
    public static int action_divider = 2131361911;
    public static int action_image = 2131361913;
    public static int action_text = 2131361919;
    public static int actions = 2131361920;
    public static int async = 2131362074;
    public static int blocking = 2131362106;
    public static int chronometer = 2131362171;
    public static int dialog_button = 2131362246;
    public static int forever = 2131362413;
    /**
     * This icon is a separate field from ViewIds.icon, which takes its value from R.id; nothing
     * here keeps the two equal.
     */
    public static int icon = 2131362471;
    public static int icon_group = 2131362476;
    public static int info = 2131362555;
    public static int italic = 2131362580;
    public static int line1 = 2131362613;
    public static int line3 = 2131362614;
    public static int normal = 2131362756;
    /**
     * notification_background and the two main-column ids hold consecutive values, 2131362758 to
     * 2131362760.
     */
    public static int notification_background = 2131362758;
    public static int notification_main_column = 2131362759;
    public static int notification_main_column_container = 2131362760;

    public static int right_icon = 2131362987;
    public static int right_side = 2131362988;
    /**
     * The thirteen tag ids, from tag_accessibility_actions to
     * tag_window_insets_animation_callback, run without gaps from 2131363189 to 2131363201, still
     * in name order.
     */
    public static int tag_accessibility_actions = 2131363189;
    public static int tag_accessibility_clickable_spans = 2131363190;
    public static int tag_accessibility_heading = 2131363191;

    public static int tag_accessibility_pane_title = 2131363192;
    public static int tag_on_apply_window_listener = 2131363193;
    public static int tag_on_receive_content_listener = 2131363194;
    public static int tag_on_receive_content_mime_types = 2131363195;
    public static int tag_screen_reader_focusable = 2131363196;
    public static int tag_state_description = 2131363197;
    public static int tag_transition_group = 2131363198;
    public static int tag_unhandled_key_event_manager = 2131363199;
    public static int tag_unhandled_key_listeners = 2131363200;
    public static int tag_window_insets_animation_callback = 2131363201;

    public static int text = 2131363202;

    public static int text2 = 2131363204;
    public static int time = 2131363226;

    /**
     * Like icon, this title is a literal, while ViewIds.title reads R.id.title.
     */
    public static int title = 2131363236;
}
