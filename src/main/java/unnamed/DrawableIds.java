/*
 * Maps drawable names to int resource ids: most fields hold literal values, and a few copy
 * R.drawable ids when the class is initialized. The literal values rise strictly as the list goes
 * down. Every field is public static and not final, so any code can reassign one and every later
 * reader sees the new value, and none is a constant expression, so none can serve as a switch case
 * label.
 */
package unnamed;

public final class DrawableIds {
  /**
   * The abc_ entries form one unbroken run of 79 ids from 2131230915 to 2131230993, each one above
   * the previous, so a value can be checked by counting: abc_edit_text_material, the 21st, is
   * 2131230915 + 20 = 2131230935.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230915;

  public static int abc_action_bar_item_background_material = 2131230916;

  public static int abc_btn_borderless_material = 2131230917;

  public static int abc_btn_check_material = 2131230918;

  public static int abc_btn_check_material_anim = 2131230919;

  public static int abc_btn_check_to_on_mtrl_000 = 2131230920;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230921;

  public static int abc_btn_colored_material = 2131230922;

  public static int abc_btn_default_mtrl_shape = 2131230923;

  public static int abc_btn_radio_material = 2131230924;

  public static int abc_btn_radio_material_anim = 2131230925;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230926;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230927;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230928;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230929;

  public static int abc_cab_background_internal_bg = 2131230930;

  public static int abc_cab_background_top_material = 2131230931;

  public static int abc_cab_background_top_mtrl_alpha = 2131230932;

  public static int abc_control_background_material = 2131230933;

  public static int abc_dialog_material_background = 2131230934;

  public static int abc_edit_text_material = 2131230935;

  public static int abc_ic_ab_back_material = 2131230936;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230937;

  public static int abc_ic_clear_material = 2131230938;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230939;

  public static int abc_ic_go_search_api_material = 2131230940;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230941;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230942;

  public static int abc_ic_menu_overflow_material = 2131230943;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230944;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230945;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230946;

  public static int abc_ic_search_api_material = 2131230947;

  public static int abc_ic_voice_search_api_material = 2131230948;

  public static int abc_item_background_holo_dark = 2131230949;

  public static int abc_item_background_holo_light = 2131230950;

  public static int abc_list_divider_material = 2131230951;

  public static int abc_list_divider_mtrl_alpha = 2131230952;

  public static int abc_list_focused_holo = 2131230953;

  public static int abc_list_longpressed_holo = 2131230954;

  public static int abc_list_pressed_holo_dark = 2131230955;

  public static int abc_list_pressed_holo_light = 2131230956;

  public static int abc_list_selector_background_transition_holo_dark = 2131230957;

  public static int abc_list_selector_background_transition_holo_light = 2131230958;

  public static int abc_list_selector_disabled_holo_dark = 2131230959;

  public static int abc_list_selector_disabled_holo_light = 2131230960;

  public static int abc_list_selector_holo_dark = 2131230961;

  public static int abc_list_selector_holo_light = 2131230962;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230963;

  public static int abc_popup_background_mtrl_mult = 2131230964;

  public static int abc_ratingbar_indicator_material = 2131230965;

  public static int abc_ratingbar_material = 2131230966;

  public static int abc_ratingbar_small_material = 2131230967;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230968;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230969;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230970;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230971;

  public static int abc_scrubber_track_mtrl_alpha = 2131230972;

  public static int abc_seekbar_thumb_material = 2131230973;

  public static int abc_seekbar_tick_mark_material = 2131230974;

  public static int abc_seekbar_track_material = 2131230975;

  public static int abc_spinner_mtrl_am_alpha = 2131230976;

  public static int abc_spinner_textfield_background_material = 2131230977;

  public static int abc_star_black_48dp = 2131230978;

  public static int abc_star_half_black_48dp = 2131230979;

  public static int abc_switch_thumb_material = 2131230980;

  public static int abc_switch_track_mtrl_alpha = 2131230981;

  public static int abc_tab_indicator_material = 2131230982;

  public static int abc_tab_indicator_mtrl_alpha = 2131230983;

  public static int abc_text_cursor_material = 2131230984;

  public static int abc_text_select_handle_left_mtrl = 2131230985;

  public static int abc_text_select_handle_middle_mtrl = 2131230986;

  public static int abc_text_select_handle_right_mtrl = 2131230987;

  public static int abc_textfield_activated_mtrl_alpha = 2131230988;

  public static int abc_textfield_default_mtrl_alpha = 2131230989;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230990;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230991;

  public static int abc_textfield_search_material = 2131230992;

  public static int abc_vector_test = 2131230993;

  /**
   * The two avd_ ids are adjacent but do not continue the abc_ run: abc_vector_test ends at
   * 2131230993 and these start at 2131231004.
   */
  public static int avd_hide_password = 2131231004;

  public static int avd_show_password = 2131231005;

  /**
   * The eight btn_ ids run from 2131231034 to 2131231041 without gaps, each steady state placed
   * just before its animated transition.
   */
  public static int btn_checkbox_checked_mtrl = 2131231034;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231035;

  public static int btn_checkbox_unchecked_mtrl = 2131231036;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231037;

  public static int btn_radio_off_mtrl = 2131231038;

  public static int btn_radio_off_to_on_mtrl_animation = 2131231039;

  public static int btn_radio_on_mtrl = 2131231040;

  public static int btn_radio_on_to_off_mtrl_animation = 2131231041;

  /**
   * The five design_ ids run from 2131231075 to 2131231079 without gaps.
   */
  public static int design_fab_background = 2131231075;

  public static int design_ic_visibility = 2131231076;

  public static int design_ic_visibility_off = 2131231077;

  public static int design_password_eye = 2131231078;

  public static int design_snackbar_background = 2131231079;

  /**
   * The ic_ literals are not consecutive: 2131231221, 2131231257 and 2131231314 skip ranges, so a
   * neighbour's value cannot be derived from the one before it.
   */
  public static int ic_arrow_back_black_24 = 2131231221;

  public static int ic_clear_black_24 = 2131231257;

  public static int ic_clock_black_24dp = 2131231258;

  public static int ic_keyboard_black_24dp = 2131231314;

  /**
   * The three ic_m3_chip_ ids are adjacent, 2131231354 to 2131231356.
   */
  public static int ic_m3_chip_check = 2131231354;

  public static int ic_m3_chip_checked_circle = 2131231355;

  public static int ic_m3_chip_close = 2131231356;

  /**
   * The four ic_mtrl_ ids are adjacent, 2131231359 to 2131231362.
   */
  public static int ic_mtrl_checked_circle = 2131231359;

  public static int ic_mtrl_chip_checked_black = 2131231360;

  public static int ic_mtrl_chip_checked_circle = 2131231361;

  public static int ic_mtrl_chip_close_circle = 2131231362;

  /**
   * ic_search_black_24 is a literal id, separate from the ic_search field below that takes its
   * value from R.drawable.
   */
  public static int ic_search_black_24 = 2131231415;

  /** The app's own no-internet icon; its id is the resource's, which the code gives no number for. */
  public static int ic_network_error = R.drawable.ic_network_error;

  /** The network banner's icon; like ic_network_error, the resource's id. */
  public static int ic_network_error_small = R.drawable.ic_network_error_small;

  /** The investment card's direction icons; like ic_network_error, the resources' ids. */
  public static int ic_search = R.drawable.ic_search;

  /**
   * Copies R.drawable.ic_arrow_up when DrawableIds is initialized, so it takes the generated value
   * rather than a literal; reassigning this field later leaves R unchanged.
   */
  public static int ic_arrow_up = R.drawable.ic_arrow_up;

  /**
   * Same pattern as ic_arrow_up, reading R.drawable.ic_arrow_down once during class
   * initialization.
   */
  public static int ic_arrow_down = R.drawable.ic_arrow_down;

  /** The account header's avatar until the user's image has loaded. */
  public static int ic_account_avatar_placeholder = R.drawable.ic_account_avatar_placeholder;

  /** The trading asset icon shown until the asset's own loads; like ic_network_error, the resource's id. */
  public static int ic_trading_asset_not_loaded_icon = R.drawable.ic_trading_asset_not_loaded_icon;

  /**
   * The eleven m3_ ids run without gaps from 2131231530 to 2131231540; e.g. m3_tabs_background,
   * the eighth, is 2131231530 + 7 = 2131231537.
   */
  public static int m3_appbar_background = 2131231530;

  public static int m3_avd_hide_password = 2131231531;

  public static int m3_avd_show_password = 2131231532;

  public static int m3_password_eye = 2131231533;

  public static int m3_popupmenu_background_overlay = 2131231534;

  public static int m3_radiobutton_ripple = 2131231535;

  public static int m3_selection_control_ripple = 2131231536;

  public static int m3_tabs_background = 2131231537;

  public static int m3_tabs_line_indicator = 2131231538;

  public static int m3_tabs_rounded_line_indicator = 2131231539;

  public static int m3_tabs_transparent_background = 2131231540;

  /**
   * material_cursor_drawable and the nine material_ic_ ids form one run from 2131231542 to
   * 2131231551.
   */
  public static int material_cursor_drawable = 2131231542;

  public static int material_ic_calendar_black_24dp = 2131231543;

  public static int material_ic_clear_black_24dp = 2131231544;

  public static int material_ic_edit_black_24dp = 2131231545;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231546;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231547;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231548;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231549;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231550;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231551;

  /**
   * The mtrl_ entries are 37 adjacent ids from 2131231554 to 2131231590, so mtrl_ic_error, the
   * twentieth, is 2131231554 + 19 = 2131231573.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231554;

  public static int mtrl_checkbox_button = 2131231555;

  public static int mtrl_checkbox_button_checked_unchecked = 2131231556;

  public static int mtrl_checkbox_button_icon = 2131231557;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231558;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231559;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231560;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231561;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231562;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231563;

  public static int mtrl_checkbox_button_unchecked_checked = 2131231564;

  public static int mtrl_dialog_background = 2131231565;

  public static int mtrl_dropdown_arrow = 2131231566;

  public static int mtrl_ic_arrow_drop_down = 2131231567;

  public static int mtrl_ic_arrow_drop_up = 2131231568;

  public static int mtrl_ic_cancel = 2131231569;

  public static int mtrl_ic_check_mark = 2131231570;

  public static int mtrl_ic_checkbox_checked = 2131231571;

  public static int mtrl_ic_checkbox_unchecked = 2131231572;

  public static int mtrl_ic_error = 2131231573;

  public static int mtrl_ic_indeterminate = 2131231574;

  public static int mtrl_navigation_bar_item_background = 2131231575;

  public static int mtrl_popupmenu_background = 2131231576;

  public static int mtrl_popupmenu_background_overlay = 2131231577;

  /**
   * The ten mtrl_switch_thumb_ variants occupy 2131231578 to 2131231587, one value for each state
   * name as listed.
   */
  public static int mtrl_switch_thumb = 2131231578;

  public static int mtrl_switch_thumb_checked = 2131231579;

  public static int mtrl_switch_thumb_checked_pressed = 2131231580;

  public static int mtrl_switch_thumb_checked_unchecked = 2131231581;

  public static int mtrl_switch_thumb_pressed = 2131231582;

  public static int mtrl_switch_thumb_pressed_checked = 2131231583;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131231584;

  public static int mtrl_switch_thumb_unchecked = 2131231585;

  public static int mtrl_switch_thumb_unchecked_checked = 2131231586;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131231587;

  public static int mtrl_switch_track = 2131231588;

  public static int mtrl_switch_track_decoration = 2131231589;

  public static int mtrl_tabs_default_indicator = 2131231590;

  /**
   * navigation_empty_icon, 2131231592, stands alone between the mtrl_ and notification_ runs.
   */
  public static int navigation_empty_icon = 2131231592;

  /**
   * The eleven notification_ ids run from 2131231595 to 2131231605, and
   * notify_panel_notification_icon_bg follows at 2131231606.
   */
  public static int notification_action_background = 2131231595;

  public static int notification_bg = 2131231596;

  public static int notification_bg_low = 2131231597;

  public static int notification_bg_low_normal = 2131231598;

  public static int notification_bg_low_pressed = 2131231599;

  public static int notification_bg_normal = 2131231600;

  public static int notification_bg_normal_pressed = 2131231601;

  public static int notification_icon_background = 2131231602;

  public static int notification_template_icon_bg = 2131231603;

  public static int notification_template_icon_low_bg = 2131231604;

  public static int notification_tile_bg = 2131231605;

  public static int notify_panel_notification_icon_bg = 2131231606;

  /**
   * These are the last literals: 2131231654 and 2131231656 are not adjacent, while the two
   * tooltip_frame_ ids are.
   */
  public static int test_level_drawable = 2131231654;

  public static int tooltip_frame_dark = 2131231656;

  public static int tooltip_frame_light = 2131231657;
}
