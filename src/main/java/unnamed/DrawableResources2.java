/*
 * Maps drawable names to integer resource ids through public static int fields, one field per
 * drawable. The fields are not final, so any code can assign a new id and every later reader sees
 * the new value. Values rise strictly in declaration order, and the names are declared in
 * character order, so no two fields share a value. Within each run the ids step by exactly one;
 * between runs some values are skipped.
 */
package unnamed;

public final class DrawableResources2 {
    /**
     * First run: 79 fields valued 2131230915 to 2131230993, each exactly one above the field
     * before it.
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
     * The value jumps by 11 from the previous field, so these two fields hold 2131231004 and
     * 2131231005.
     */
    public static int avd_hide_password = 2131231004;
    public static int avd_show_password = 2131231005;
    /**
     * A run of eight consecutive values, 2131231034 to 2131231041, starts after a gap of 29 from
     * 2131231005.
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
     * Five consecutive values, 2131231075 to 2131231079, follow a jump of 34 from the previous
     * run.
     */
    public static int design_fab_background = 2131231075;
    public static int design_ic_visibility = 2131231076;
    public static int design_ic_visibility_off = 2131231077;
    public static int design_password_eye = 2131231078;
    public static int design_snackbar_background = 2131231079;
    /**
     * A single field at 2131231258, 179 above the previous field, with no consecutive neighbour on
     * either side.
     */
    public static int ic_clock_black_24dp = 2131231258;
    /**
     * Also a single field: 2131231314 is 56 above the field before it.
     */
    public static int ic_keyboard_black_24dp = 2131231314;
    /**
     * Three consecutive values, 2131231354 to 2131231356, start 40 above the previous field.
     */
    public static int ic_m3_chip_check = 2131231354;
    public static int ic_m3_chip_checked_circle = 2131231355;
    public static int ic_m3_chip_close = 2131231356;
    /**
     * Skips 2131231357 and 2131231358, then runs through four consecutive values, 2131231359 to
     * 2131231362.
     */
    public static int ic_mtrl_checked_circle = 2131231359;
    public static int ic_mtrl_chip_checked_black = 2131231360;
    public static int ic_mtrl_chip_checked_circle = 2131231361;
    public static int ic_mtrl_chip_close_circle = 2131231362;
    /**
     * The longest later run: 69 fields from 2131231459 to 2131231527, starting 97 above the
     * previous value.
     */
    public static int jivo_sdk_bg_appbar = 2131231459;
    public static int jivo_sdk_bg_badge = 2131231460;
    public static int jivo_sdk_bg_banner = 2131231461;
    public static int jivo_sdk_bg_bitmap_appbar = 2131231462;
    public static int jivo_sdk_bg_choice_chip = 2131231463;
    public static int jivo_sdk_bg_cursor = 2131231464;
    public static int jivo_sdk_bg_dg_item_fallback = 2131231465;
    public static int jivo_sdk_bg_form = 2131231466;
    public static int jivo_sdk_bg_incoming_bubble = 2131231467;
    public static int jivo_sdk_bg_outgoing_bubble = 2131231468;
    public static int jivo_sdk_bg_outgoing_file = 2131231469;
    public static int jivo_sdk_bg_tag = 2131231470;
    public static int jivo_sdk_bg_text_input = 2131231471;
    public static int jivo_sdk_bg_time = 2131231472;
    public static int jivo_sdk_emoji_bad_normal_selector = 2131231473;
    public static int jivo_sdk_emoji_bad_selector = 2131231474;
    public static int jivo_sdk_emoji_good_normal_selector = 2131231475;
    public static int jivo_sdk_emoji_good_selector = 2131231476;
    public static int jivo_sdk_emoji_normal_selector = 2131231477;
    public static int jivo_sdk_ic_avatar_bot = 2131231478;
    public static int jivo_sdk_ic_bg_appbar = 2131231479;
    public static int jivo_sdk_ic_notification_small = 2131231480;
    public static int jivo_sdk_star_rate_selector = 2131231481;
    public static int jivo_sdk_thumb_down_selector = 2131231482;
    public static int jivo_sdk_thumb_up_selector = 2131231483;
    public static int jivo_sdk_vic_arrow_24dp = 2131231484;
    public static int jivo_sdk_vic_audio = 2131231485;
    public static int jivo_sdk_vic_avatar_empty = 2131231486;
    public static int jivo_sdk_vic_btn_send = 2131231487;
    public static int jivo_sdk_vic_bubble = 2131231488;
    public static int jivo_sdk_vic_clip = 2131231489;
    public static int jivo_sdk_vic_clip_disabled = 2131231490;
    public static int jivo_sdk_vic_clip_normal = 2131231491;
    public static int jivo_sdk_vic_close_10 = 2131231492;
    public static int jivo_sdk_vic_close_24 = 2131231493;
    public static int jivo_sdk_vic_connected_24 = 2131231494;
    public static int jivo_sdk_vic_connecting_24 = 2131231495;
    public static int jivo_sdk_vic_disconnected_24 = 2131231496;
    public static int jivo_sdk_vic_done = 2131231497;
    public static int jivo_sdk_vic_emoji_bad = 2131231498;
    public static int jivo_sdk_vic_emoji_bad_disabled = 2131231499;
    public static int jivo_sdk_vic_emoji_bad_normal = 2131231500;
    public static int jivo_sdk_vic_emoji_bad_normal_disabled = 2131231501;
    public static int jivo_sdk_vic_emoji_good = 2131231502;
    public static int jivo_sdk_vic_emoji_good_disabled = 2131231503;
    public static int jivo_sdk_vic_emoji_good_normal = 2131231504;
    public static int jivo_sdk_vic_emoji_good_normal_disabled = 2131231505;
    public static int jivo_sdk_vic_emoji_normal = 2131231506;
    public static int jivo_sdk_vic_emoji_normal_disabled = 2131231507;
    public static int jivo_sdk_vic_error = 2131231508;
    public static int jivo_sdk_vic_error_24 = 2131231509;
    public static int jivo_sdk_vic_error_36 = 2131231510;
    public static int jivo_sdk_vic_file = 2131231511;
    public static int jivo_sdk_vic_image = 2131231512;
    public static int jivo_sdk_vic_logo = 2131231513;
    public static int jivo_sdk_vic_message_status_delivered = 2131231514;
    public static int jivo_sdk_vic_message_status_error = 2131231515;
    public static int jivo_sdk_vic_message_status_sending = 2131231516;
    public static int jivo_sdk_vic_message_status_sent = 2131231517;
    public static int jivo_sdk_vic_placeholder_image = 2131231518;
    public static int jivo_sdk_vic_received_24 = 2131231519;
    public static int jivo_sdk_vic_sent_24 = 2131231520;
    public static int jivo_sdk_vic_star_rate_24 = 2131231521;
    public static int jivo_sdk_vic_star_rate_disabled_24 = 2131231522;
    public static int jivo_sdk_vic_thumb_down_32 = 2131231523;
    public static int jivo_sdk_vic_thumb_down_disabled_32 = 2131231524;
    public static int jivo_sdk_vic_thumb_up_32 = 2131231525;
    public static int jivo_sdk_vic_thumb_up_disabled_32 = 2131231526;
    public static int jivo_sdk_vic_video = 2131231527;
    /**
     * A single value, 2131231530, three above the end of the previous run.
     */
    public static int m3_appbar_background = 2131231530;
    /**
     * Seven consecutive values, 2131231534 to 2131231540, after a step of four.
     */
    public static int m3_popupmenu_background_overlay = 2131231534;
    public static int m3_radiobutton_ripple = 2131231535;
    public static int m3_selection_control_ripple = 2131231536;
    public static int m3_tabs_background = 2131231537;
    public static int m3_tabs_line_indicator = 2131231538;
    public static int m3_tabs_rounded_line_indicator = 2131231539;
    public static int m3_tabs_transparent_background = 2131231540;
    /**
     * Ten consecutive values, 2131231542 to 2131231551, skipping only 2131231541.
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
     * 37 consecutive values, 2131231554 to 2131231590, after skipping 2131231552 and 2131231553.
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
     * A single value, 2131231592, two above the end of the previous run.
     */
    public static int navigation_empty_icon = 2131231592;
    /**
     * Twelve consecutive values, 2131231595 to 2131231606, after a step of three.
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
     * A single field at 2131231654, 48 above the previous field.
     */
    public static int test_level_drawable = 2131231654;
    /**
     * Two consecutive values, 2131231656 and 2131231657, skipping 2131231655.
     */
    public static int tooltip_frame_dark = 2131231656;
    public static int tooltip_frame_light = 2131231657;
    /**
     * The last pair, 2131231664 and 2131231665, holds the largest values in the table, seven above
     * 2131231657.
     */
    public static int vic_chat_not_available = 2131231664;
    public static int vic_fensanix_logo = 2131231665;
}
