/*
 * Exposes layout resource IDs as public static int fields. Because the fields are not final they
 * are not compile-time constants: each use reads the field at run time, any code can reassign it,
 * and none can appear as a switch case label or annotation argument. Values are declared in
 * ascending order and every one is distinct.
 */
package unnamed;

/**
 * Class containing resource IDs
 */
public final class LayoutResources {

    /**
     * Neighbouring IDs are not evenly spaced, so one ID must never be derived from another by
     * arithmetic; active_robot_parameters_fragment is 2131558444, but the next field,
     * asset_parameters_indicator_field, is 2131558451, seven higher.
     */
    public static int active_robot_ai_part = 2131558440;
    public static int active_robot_asset_parameters = 2131558441;
    public static int active_robot_connecting_fragment = 2131558442;
    public static int active_robot_investment_fragment = 2131558443;
    public static int active_robot_parameters_fragment = 2131558444;
    public static int asset_parameters_indicator_field = 2131558451;
    public static int asset_selection_header = 2131558453;
    public static int auto_asset_selection_card = 2131558455;
    public static int auto_trading_inner_info = 2131558456;
    public static int auto_trading_rule_item = 2131558457;
    public static int bet_warning_description_item = 2131558459;
    public static int bet_warning_switch_item = 2131558460;
    public static int bet_warning_view = 2131558461;
    public static int boost_auto_trading_banner_layout = 2131558462;
    public static int bottom_sheet_with_recycler_fragment = 2131558464;
    public static int bottom_sheet_with_tabs_fragment = 2131558465;
    public static int bottom_sheet_with_tabs_item_fragment = 2131558466;
    public static int footer_item = 2131558525;
    public static int hexagon_progress_bold = 2131558547;
    public static int hexagon_progress_bold_small = 2131558549;
    public static int how_robot_works_fragment = 2131558550;
    public static int indicator_details_bottom_sheet_fragment = 2131558555;
    public static int indicator_details_bottom_sheet_page = 2131558556;
    public static int indicator_details_item_tag = 2131558557;
    public static int indicator_manual_config_bottom_sheet_edit_block = 2131558558;
    public static int indicator_manual_config_bottom_sheet_edit_field = 2131558559;
    public static int indicator_manual_config_bottom_sheet_fragment = 2131558560;
    public static int instruction_item = 2131558562;
    public static int item_indicator_tag = 2131558567;
    public static int item_step = 2131558570;
    public static int item_time_select = 2131558571;
    /**
     * A reassignment to any field here is seen by every later reader, because each read goes to
     * the shared static field; nothing in the class restores the value.
     */
    public static int paywall_fragment = 2131558651;
    public static int paywall_page_feature_item = 2131558652;
    public static int paywall_page_fragment = 2131558653;
    public static int profit_limit_dialog = 2131558662;
    public static int profit_limit_dialog_with_activation = 2131558663;
    public static int recycler_fragment = 2131558668;
    public static int robot_current_investment = 2131558671;
    public static int robot_current_investment_linear_setting_item = 2131558672;
    public static int robot_current_investment_setting_item = 2131558673;
    /**
     * Because the values are distinct, an ID read back at run time maps to exactly one field name
     * in this class.
     */
    public static int robot_fragment = 2131558675;
    public static int robot_fragment_account_selection = 2131558676;
    public static int robot_fragment_account_selection_button = 2131558677;
    public static int robot_fragment_asset_selection = 2131558678;
    public static int robot_fragment_common_action = 2131558679;
    public static int robot_fragment_footer = 2131558680;
    public static int robot_fragment_indicators_summary_current_investment = 2131558681;
    public static int robot_fragment_profit_limit = 2131558682;
    public static int robot_fragment_real_account_activation = 2131558683;
    public static int robot_fragment_risk_management = 2131558684;
    public static int robot_fragment_strategies = 2131558685;
    public static int robot_fragment_trading_indicator = 2131558686;
    public static int robot_fragment_trading_options = 2131558687;
    public static int robot_fragment_trading_strategies_button = 2131558688;
    public static int robot_info_card_view = 2131558689;
    public static int stop_warning_view = 2131558703;
    public static int strategy_selection_bottom_sheet_page = 2131558705;
    public static int trading_indicator_inner_info = 2131558713;
    public static int trading_strategies_selection_bottom_sheet_fragment = 2131558714;
    public static int trading_strategy_inner_info = 2131558715;
    public static int unlock_indicators_bottom_sheet = 2131558718;
    public static int wins_in_row_dialog = 2131558724;
}
