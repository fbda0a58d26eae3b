/*
 * Maps 862 names to int values through public static fields alone, with no methods, constructor
 * body or logic; a caller gets a value by reading the field with that name. None of the fields is
 * final, so each is a plain mutable static variable. It is assigned its listed number once when
 * the class is initialized, and any code can reassign it after that. Across the whole table the
 * names run in ascending character-code order and the values rise strictly with them. Sorting the
 * fields by name or by value therefore gives the same sequence, and no value appears twice.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one and instances can still be created. An instance holds no state of its own
 * because every field here is static, and reading a field through an instance reference reads the
 * same shared static slot.
 */
public final class StringResourceIds {
    /**
     * These fields are not final, so none of them is a constant expression. A field here cannot be
     * a switch case label or an annotation element value, and a comparison against one must use ==
     * in an if chain or a map keyed by the value. This field holds the smallest value in the
     * table, 2131951635. Its capital T (code 84) sorts below every lowercase letter (97 and up),
     * which is why it precedes about_strategy_title.
     */
    public static int Top_up_your_account = 2131951635;
    /**
     * None of these fields is a constant variable, so the first read of any one of them triggers
     * initialization of the whole class. That initialization assigns all 862 values in declaration
     * order before the read returns, so reading about_strategy_title yields 2131951663 only after
     * every assignment above and below it has run.
     */
    public static int about_strategy_title = 2131951663;
    /**
     * access_functionality_label precedes account_activation_premium_text because the names first
     * differ at their fourth character, e against o, and e has the lower code. The values follow
     * the same order: 2131951664, then 2131951665.
     */
    public static int access_functionality_label = 2131951664;
    public static int account_activation_premium_text = 2131951665;
    public static int account_activation_step_one_description_text = 2131951666;
    public static int account_activation_step_three_description_text = 2131951667;
    public static int account_difference_answer_1 = 2131951668;
    public static int account_difference_answer_2 = 2131951669;
    public static int account_difference_question = 2131951670;
    /**
     * Adjacent fields often differ by exactly one, as here: account_id is 2131951671 and
     * account_isnt_compatible is 2131951672. This matches the name order, where d (100) sorts
     * before s (115) right after the shared account_i.
     */
    public static int account_id = 2131951671;
    public static int account_isnt_compatible = 2131951672;
    /**
     * account_no (2131951673), account_text (2131951674), account_wont_blocked_text (2131951675)
     * and account_yes (2131951676) show the pattern across a run of four. The characters after
     * account_ are n, t, w and y, in rising code order, and each value is one more than the last.
     */
    public static int account_no = 2131951673;
    public static int account_text = 2131951674;
    public static int account_wont_blocked_text = 2131951675;
    public static int account_yes = 2131951676;
    public static int accuracy_auto_trading_text = 2131951677;
    public static int activate_my_account_button = 2131951678;
    /**
     * activate_my_account_button, activate_text and activate_your_account come before
     * activation_account_text because at the eighth character e (101) sorts below i (105). So all
     * activate_ names sit together at 2131951678 through 2131951680, ahead of the activation_
     * names starting at 2131951681.
     */
    public static int activate_text = 2131951679;
    public static int activate_your_account = 2131951680;
    public static int activation_account_text = 2131951681;
    public static int activation_banner_make_deposit_title = 2131951682;
    public static int activation_invalid_account_tittle = 2131951683;
    /**
     * active_robot_title follows both the activate and activation names because at the sixth
     * character e sorts after a. Its value, 2131951684, is accordingly above that of
     * activation_invalid_account_tittle at 2131951683.
     */
    public static int active_robot_title = 2131951684;
    public static int active_trades_tittle = 2131951685;
    public static int add_number = 2131951686;
    public static int advanced_ai_strategy_text = 2131951687;
    public static int advanced_ai_strategy_title = 2131951688;
    public static int advanced_technical_analysis_text = 2131951689;
    public static int adx_not_localized = 2131951690;
    /**
     * The value jumps from 2131951690 for adx_not_localized to 2131951693 here, so values are
     * ordered but not contiguous. Code that walks the range by adding one to a known value would
     * reach numbers, such as 2131951691, that no field in this table holds.
     */
    public static int aggressive_strategy_description = 2131951693;
    public static int aggressive_strategy_name_text = 2131951694;
    public static int aggressive_strategy_text = 2131951695;
    public static int ai_robot_descriprion = 2131951696;
    public static int ai_robot_text = 2131951697;
    /**
     * ai_status_analyzing_response follows ai_robot_text because r sorts before s after the shared
     * ai_. The ai_status names in turn precede ai_strategy_moving_averages because the sixth
     * characters are a and r: ai_sta against ai_str.
     */
    public static int ai_status_analyzing_response = 2131951698;
    public static int ai_status_historical = 2131951699;
    public static int ai_status_previous_trade = 2131951700;
    public static int ai_status_recommendations = 2131951701;
    public static int ai_status_selecting_asset = 2131951702;
    public static int ai_status_tracking_trends = 2131951703;
    public static int ai_status_waiting_for_the_end = 2131951704;
    public static int ai_strategy_moving_averages = 2131951705;
    public static int ai_strategy_technical_indicators = 2131951706;
    public static int ai_tools = 2131951707;
    public static int ai_tools_description = 2131951708;
    public static int all_platform_features = 2131951709;
    public static int all_text = 2131951710;
    public static int almost_there_text = 2131951711;
    /**
     * already_have_account (2131951712) sorts before already_have_an_account (2131951713) because
     * after already_have_a the next characters are c and n, and c has the lower code. The two
     * names differ only by the inserted an_, yet they are separate fields with separate values.
     */
    public static int already_have_account = 2131951712;
    public static int already_have_an_account = 2131951713;
    /**
     * an_error_occured_text precedes analyses_100_market_parameters because the underscore (code
     * 95) sorts below every lowercase letter (97 to 122). Comparing an_ with ana, the third
     * characters are _ and a, so the underscore name comes first: 2131951714 before 2131951715.
     */
    public static int an_error_occured_text = 2131951714;
    public static int analyses_100_market_parameters = 2131951715;
    public static int analyzes_the_market = 2131951716;
    /**
     * The same underscore rule places annual_tariff (2131951718) ahead of annually (2131951719).
     * Both names share annual, and then _ (95) meets l (108).
     */
    public static int annual_tariff = 2131951718;
    public static int annually = 2131951719;
    public static int app_important_notification_channel_text = 2131951720;
    public static int app_running_in_foreground = 2131951724;
    public static int app_standard_notification_channel_text = 2131951725;
    public static int apply_settings_text = 2131951727;
    public static int apply_settings_title = 2131951728;
    public static int are_you_sure_you_unsubscribe = 2131951729;
    public static int are_you_sure_you_want_to_log_out_text = 2131951730;
    public static int aroon_not_localized = 2131951731;
    public static int assertive_strategy_title = 2131951732;
    public static int asset = 2131951733;
    public static int asset_parameters = 2131951734;
    public static int authorise_with_account = 2131951735;
    public static int authorization_not_allowed_in_your_country = 2131951736;
    public static int auto_prefix = 2131951737;
    public static int auto_selection_asset_description_text = 2131951738;
    public static int auto_selection_asset_text = 2131951739;
    public static int auto_selection_title = 2131951740;
    public static int automate_trading_text = 2131951741;
    public static int automate_trading_title = 2131951742;
    public static int automated_trading = 2131951743;
    public static int automation_onboarding_title = 2131951744;
    public static int autotrading_on_real_acc = 2131951745;
    public static int autotrading_signals_text = 2131951746;
    public static int average_per_trade_text = 2131951747;
    public static int back_to_top_text = 2131951748;
    /**
     * Reads and writes of these fields are plain, with no volatile modifier and no lock. If any
     * code assigns one at run time, another thread is guaranteed to see the new number only
     * through some separate happens-before link, such as a synchronized block or a thread start.
     */
    public static int balance_tittle = 2131951749;
    public static int banner_successful_registration = 2131951750;
    /**
     * bb_text (2131951751) comes after banner_successful_registration because the second
     * characters are a and b. It comes before been_trading_text because at the second character b
     * (98) sorts below e (101).
     */
    public static int bb_text = 2131951751;
    public static int been_trading_text = 2131951752;
    public static int best_trading_pair_title = 2131951753;
    public static int billed_annually = 2131951754;
    public static int boll_abbreviated = 2131951755;
    public static int bonus_deposit_text = 2131951756;
    public static int bonus_label = 2131951757;
    public static int boost_accuracy = 2131951758;
    public static int boost_your_autotrading = 2131951759;
    public static int bot_setting_account_selection = 2131951760;
    public static int bot_settings_limit_loss_text = 2131951761;
    public static int bot_settings_limit_loss_title = 2131951762;
    public static int bot_settings_limit_profit = 2131951763;
    public static int bot_settings_trading_assets = 2131951764;
    public static int bot_settings_trading_option = 2131951765;
    public static int bot_settings_trading_signals_title = 2131951766;
    public static int bot_settings_trading_time = 2131951767;
    /**
     * btn_continue_with_my_account starts the btn_ names at 2131951774, after the bot_settings
     * names end at 2131951767, because o sorts below t at the second character. The step of seven
     * between those two values is another place where numbers are skipped.
     */
    public static int btn_continue_with_my_account = 2131951774;
    public static int btn_down = 2131951775;
    public static int btn_edit = 2131951776;
    public static int btn_get_started = 2131951777;
    public static int btn_go_to_settings = 2131951778;
    public static int btn_great = 2131951779;
    public static int btn_learn_how = 2131951780;
    public static int btn_lets_do_it = 2131951781;
    public static int btn_reset = 2131951782;
    public static int btn_save = 2131951783;
    public static int btn_set_a_robot = 2131951784;
    public static int btn_show_chart_text = 2131951785;
    public static int btn_trade_on_platform = 2131951786;
    public static int btn_up = 2131951787;
    /**
     * button_create (2131951788) directly follows btn_up (2131951787) because the second
     * characters are t and u and t is lower. As a result, every btn_ name precedes every button_
     * name.
     */
    public static int button_create = 2131951788;
    public static int button_log_in = 2131951789;
    public static int button_ok = 2131951790;
    public static int can_a_robot_be_used_text = 2131951798;
    public static int can_a_robot_be_used_title = 2131951799;
    public static int cancel_anytime = 2131951800;
    public static int cancel_subscription = 2131951801;
    public static int cancel_subscription_text = 2131951802;
    public static int cancel_subscription_trial_text = 2131951803;
    public static int cancel_text = 2131951804;
    public static int cautious_strategy_title = 2131951805;
    /**
     * cci_not_localized and cci_text share the prefix cci_ and split on n against t, giving
     * 2131951806 and 2131951807. The same not_localized-before-text split recurs for close_price
     * at 2131951838 and 2131951839 and for macd at 2131952232 and 2131952233.
     */
    public static int cci_not_localized = 2131951806;
    public static int cci_text = 2131951807;
    public static int change_asset_btn = 2131951808;
    public static int change_rule_btn = 2131951809;
    public static int change_your_account = 2131951810;
    public static int changes_saved_snackbar = 2131951811;
    public static int char_counter = 2131951812;
    /**
     * chart (2131951816) precedes chat_subtitle_placeholder_bot (2131951824) because the fourth
     * characters are r and t. The two names share cha and diverge at that character, not by their
     * lengths.
     */
    public static int chart = 2131951816;
    public static int chat_subtitle_placeholder_bot = 2131951824;
    public static int chat_text = 2131951829;
    public static int chat_title_placeholder_bot = 2131951831;
    public static int chat_with_support_text = 2131951832;
    public static int chat_with_support_title = 2131951833;
    public static int choose_currency_text = 2131951834;
    public static int choose_pair_text = 2131951835;
    public static int click_button_start_trading_text = 2131951837;
    public static int close_price_not_localized = 2131951838;
    public static int close_price_text = 2131951839;
    public static int close_text = 2131951840;
    public static int close_time_text = 2131951841;
    public static int closed_trade_text = 2131951842;
    public static int cloud_analytics_text = 2131951843;
    public static int cloud_analytics_title = 2131951844;
    public static int combination_text = 2131951846;
    public static int complete_trading_btn = 2131951871;
    public static int complete_training_label = 2131951872;
    public static int confirm_text = 2131951873;
    public static int congrats_text = 2131951874;
    public static int congratulations_text = 2131951875;
    public static int connecting_to_the_platform = 2131951876;
    public static int connection_error_description_text = 2131951877;
    public static int connection_error_title_text = 2131951878;
    public static int connection_established_text = 2131951879;
    public static int connection_established_title = 2131951880;
    public static int conservative_strategy_title = 2131951884;
    public static int contact_us = 2131951889;
    public static int continue_on_demo_btn = 2131951890;
    public static int continue_text = 2131951891;
    public static int continue_with_google_btn = 2131951892;
    public static int country_text = 2131951894;
    public static int create_a_new_platform_acc_description = 2131951895;
    public static int create_an_account_platform_tittle = 2131951896;
    public static int create_an_account_tittle = 2131951897;
    public static int create_new_account = 2131951898;
    public static int create_new_account_button = 2131951899;
    public static int create_new_account_directly = 2131951900;
    public static int create_new_account_platform_tittle = 2131951901;
    public static int create_or_ask = 2131951902;
    public static int current_investment_summary_indicator = 2131951903;
    public static int current_plan = 2131951904;
    public static int darken_alert_app_name = 2131951905;
    public static int darken_alert_dialog_ok = 2131951906;
    public static int deals_highlighting_text = 2131951907;
    public static int deals_text = 2131951908;
    public static int demo_acc_stories_1_text = 2131951910;
    public static int demo_acc_stories_2_label = 2131951911;
    public static int demo_acc_stories_2_text = 2131951912;
    public static int demo_acc_stories_3_label = 2131951913;
    public static int demo_acc_stories_3_text = 2131951914;
    public static int demo_onboarding_title = 2131951915;
    public static int demo_vs_real_stories_1_label = 2131951916;
    public static int demo_vs_real_stories_1_text = 2131951917;
    public static int demo_vs_real_stories_2_label = 2131951918;
    public static int demo_vs_real_stories_2_text = 2131951919;
    public static int deposit_and_withdrawals = 2131951920;
    public static int deposit_text = 2131951921;
    public static int deposit_withdraw_title = 2131951922;
    public static int description_bb = 2131951923;
    public static int description_cci = 2131951924;
    public static int determine_risk_management_text = 2131951925;
    public static int dialog_profit_limit_description = 2131951926;
    public static int dialog_profit_limit_tittle = 2131951927;
    public static int dialog_show_bet_option_app_description = 2131951928;
    public static int dialog_show_bet_option_app_title = 2131951929;
    public static int dialog_successful_create_account_text = 2131951930;
    public static int dialog_successful_create_account_title = 2131951931;
    public static int dialogs_stop_current_active_label = 2131951932;
    public static int do_you_have_an_account_title = 2131951933;
    public static int dollar_sign = 2131951934;
    public static int dont_understand_how_it_works = 2131951935;
    public static int dont_use_robot_anymore = 2131951936;
    public static int download_platform_tittle = 2131951937;
    public static int download_turbo_vpn_text = 2131951940;
    /**
     * duo_fa_for_any_app and the other duo_fa names all come before duofa_email_description
     * because at the fourth character the underscore (95) sorts below f (102). So
     * duo_fa_tittle_text at 2131951945 is directly followed by duofa_email_description at
     * 2131951946.
     */
    public static int duo_fa_for_any_app = 2131951941;
    public static int duo_fa_phone_number_email = 2131951942;
    public static int duo_fa_phone_number_email_facebook = 2131951943;
    public static int duo_fa_phone_number_text = 2131951944;
    public static int duo_fa_tittle_text = 2131951945;
    public static int duofa_email_description = 2131951946;
    public static int duofa_push_description = 2131951947;
    public static int duration_title = 2131951948;
    public static int easy_profit_withdrawal = 2131951949;
    public static int ema_not_localized = 2131951950;
    public static int email_already_registered_text = 2131951951;
    public static int email_already_registered_text_with_platform_name = 2131951952;
    public static int email_copied_toast = 2131951953;
    public static int email_error_hint_text = 2131951954;
    public static int email_not_found = 2131951955;
    public static int email_text = 2131951956;
    public static int emotional_factor_text = 2131951957;
    public static int enabled_option_text = 2131951959;
    public static int enter_code_text = 2131951960;
    public static int enter_the_correct_mail = 2131951961;
    public static int error_asset_closed_text = 2131951963;
    public static int error_asset_closed_title = 2131951964;
    public static int error_code = 2131951965;
    public static int error_connecting_to_the_platform_description = 2131951966;
    public static int error_connecting_to_the_platform_title = 2131951967;
    public static int error_expiration_invalid = 2131951968;
    public static int error_inactive_asset = 2131951970;
    public static int error_incorrect_code_entered = 2131951971;
    public static int error_need_vpn_sub_title = 2131951972;
    public static int error_need_vpn_title = 2131951973;
    public static int error_no_connection_to_server_title = 2131951974;
    public static int error_no_internet_description = 2131951975;
    public static int error_no_internet_title = 2131951976;
    public static int error_on_the_platform_side_text = 2131951977;
    public static int error_open_options_limit = 2131951978;
    public static int error_password_sent = 2131951979;
    public static int error_starting_robot_description_text = 2131951980;
    public static int error_starting_robot_title_text = 2131951981;
    public static int error_text = 2131951982;
    public static int error_too_many_requests = 2131951983;
    public static int error_two_factor = 2131951984;
    public static int error_update_available_description = 2131951985;
    public static int error_update_available_title = 2131951986;
    /**
     * eur (2131951987) precedes eur_gbp_with_percents (2131951988) because a name that is a whole
     * prefix of another sorts first: the shorter string runs out before any character differs.
     */
    public static int eur = 2131951987;
    public static int eur_gbp_with_percents = 2131951988;
    /**
     * experience_quiz_text at 2131952042 follows eur_gbp_with_percents at 2131951988, a step of 54
     * values. The ordering still holds, since at the second character u (117) sorts below x (120).
     */
    public static int experience_quiz_text = 2131952042;
    public static int facebook = 2131952046;
    public static int faq_title = 2131952050;
    public static int few_steps_to_real = 2131952052;
    public static int fifteen_minutes_text = 2131952053;
    public static int fill_up_to_10000_text = 2131952059;
    public static int find_the_button = 2131952060;
    public static int finish_tutorial = 2131952061;
    /**
     * first_step_number and second_step_number are separate fields at 2131952062 and 2131952564.
     * Their values sit far apart because the ordering follows the whole name, and names starting
     * with f come long before names starting with s.
     */
    public static int first_step_number = 2131952062;
    public static int five_fifteen_minutes_text = 2131952063;
    public static int fixed_amount_popup_text = 2131952064;
    public static int fixed_amount_popup_title = 2131952065;
    public static int fixed_initial_amount_title = 2131952066;
    public static int fixed_text = 2131952067;
    public static int follow_the_instructions = 2131952068;
    public static int for_withdraw_activate_description = 2131952069;
    public static int forgot_passsword_successfully_sent_description = 2131952070;
    public static int forgot_passsword_successfully_sent_title = 2131952071;
    public static int forgot_password = 2131952072;
    public static int forgot_password_description = 2131952073;
    public static int forgot_password_error_description_text = 2131952074;
    public static int forgot_password_text = 2131952075;
    public static int fragment_main_robot_secrtion_footer_second_description = 2131952079;
    public static int fragment_main_robot_secrtion_footer_third_description = 2131952080;
    public static int free_label = 2131952081;
    public static int free_trial = 2131952082;
    public static int free_trial_button = 2131952083;
    public static int free_trial_tariff = 2131952084;
    public static int gbp = 2131952085;
    public static int get_new_experience_platform = 2131952087;
    public static int go_back_to_the_robot = 2131952088;
    public static int go_to_the_platform = 2131952089;
    public static int google = 2131952090;
    public static int google_account = 2131952091;
    public static int have_account_text = 2131952096;
    public static int help_invalid_account_description = 2131952097;
    public static int help_invalid_account_tittle = 2131952098;
    public static int help_text = 2131952099;
    public static int high_risk_text = 2131952101;
    /**
     * history_trades_tittle, history_trades_tittle_demo and history_trades_tittle_real take
     * 2131952102 through 2131952104. The bare name is a prefix of the other two and sorts first,
     * and the suffixes then split on d against r.
     */
    public static int history_trades_tittle = 2131952102;
    public static int history_trades_tittle_demo = 2131952103;
    public static int history_trades_tittle_real = 2131952104;
    public static int how_long_does_it_take_text = 2131952111;
    /**
     * A reverse lookup from a number back to a name, if built by reflection over these fields, can
     * rely on each value mapping to exactly one field, since no value repeats. It cannot rely on
     * the order in which reflection returns the fields, because that order is not promised to
     * match declaration order.
     */
    public static int how_long_does_it_take_title = 2131952112;
    public static int how_robot_works_story_1_analysis = 2131952113;
    public static int how_robot_works_story_2_start = 2131952114;
    public static int how_robot_works_story_2_win = 2131952115;
    public static int how_robot_works_story_3_determine_amount = 2131952116;
    public static int how_robot_works_story_3_dont_stop = 2131952117;
    public static int how_robot_works_story_3_lost = 2131952118;
    public static int how_robot_works_story_3_next_trade = 2131952119;
    public static int how_robot_works_story_4_cover_loss = 2131952120;
    public static int how_robot_works_story_4_next_trade = 2131952121;
    public static int how_robot_works_story_5_gained = 2131952122;
    public static int how_robot_works_story_5_success = 2131952123;
    /**
     * how_robot_works_text (2131952124) sits between the story names and how_robot_works_title
     * (2131952126). story sorts below text at s against t, text_banner follows text as its
     * extension, and text sorts below title because e (101) is lower than i (105).
     */
    public static int how_robot_works_text = 2131952124;
    public static int how_robot_works_text_banner = 2131952125;
    public static int how_robot_works_title = 2131952126;
    public static int how_to_activate_account = 2131952127;
    public static int how_to_activate_my_acc_text = 2131952128;
    public static int how_to_activate_my_acc_title = 2131952129;
    public static int how_to_choose_duration_text = 2131952130;
    public static int how_to_choose_duration_title = 2131952131;
    public static int how_to_make_deposit_text = 2131952132;
    public static int how_to_make_deposit_title = 2131952133;
    public static int how_to_verify_my_acc_text = 2131952134;
    public static int how_to_verify_my_acc_title = 2131952135;
    public static int hundred_percent = 2131952136;
    public static int i_agree_text = 2131952137;
    public static int id_copy_text = 2131952139;
    public static int if_you_wish_to_access = 2131952140;
    public static int improve_result_text = 2131952141;
    public static int income_text = 2131952142;
    public static int increase_your_autotrading_accuracy = 2131952143;
    /**
     * indic_buy_text, indic_neutral_text and indic_sell_text (2131952144 to 2131952146) come
     * before every indicator_ name because the sixth characters are _ and a, and the underscore
     * code 95 is below 97.
     */
    public static int indic_buy_text = 2131952144;
    public static int indic_neutral_text = 2131952145;
    public static int indic_sell_text = 2131952146;
    public static int indicator_bb_not_localized = 2131952147;
    public static int indicator_cci_not_localized = 2131952148;
    public static int indicator_close_price_description = 2131952149;
    public static int indicator_close_price_text = 2131952150;
    public static int indicator_close_price_title = 2131952151;
    public static int indicator_macd_rsi_text = 2131952152;
    public static int indicator_macd_rsi_title = 2131952153;
    public static int indicator_macd_text = 2131952154;
    public static int indicator_macd_title = 2131952155;
    public static int indicator_rsi_text = 2131952156;
    public static int indicator_rsi_title = 2131952157;
    public static int indicator_selection_text = 2131952158;
    public static int indicator_settings_title = 2131952159;
    public static int indicator_stoch_text = 2131952160;
    public static int indicator_stoch_title = 2131952161;
    public static int indicator_summary_not_localized = 2131952162;
    public static int indicator_title = 2131952163;
    /**
     * indicators_action (2131952164) appears only after indicator_title (2131952163) and every
     * other indicator_ name, because the characters after indicator are _ and s, and 95 is below
     * 115.
     */
    public static int indicators_action = 2131952164;
    public static int indicators_summary_caption = 2131952165;
    public static int indicators_summary_text = 2131952166;
    public static int indicators_title = 2131952167;
    /**
     * indiciator_summary (2131952168) lands after the indicators_ names because at the sixth
     * character i follows a. It is its own field, distinct from indicator_summary_not_localized at
     * 2131952162.
     */
    public static int indiciator_summary = 2131952168;
    public static int initial_amount_title = 2131952170;
    public static int instant_support_label = 2131952172;
    public static int instruction_activity_active_select_tip_text = 2131952173;
    public static int instruction_activity_strategy1_tip_text = 2131952174;
    public static int instruction_activity_strategy2_tip_text = 2131952175;
    public static int instruction_activity_time_tip_text = 2131952176;
    public static int instruction_text = 2131952177;
    public static int instructions_text = 2131952178;
    public static int insufficient_funds_description_text = 2131952179;
    public static int insufficient_funds_title_text = 2131952180;
    public static int interactive_charts = 2131952181;
    public static int just_a_few_steps_left_sub_title = 2131952184;
    public static int just_a_few_steps_left_title = 2131952185;
    public static int just_started_text = 2131952186;
    public static int keep_premium = 2131952187;
    public static int knowledge_base = 2131952188;
    public static int label_finish = 2131952189;
    public static int label_have_platform_account = 2131952190;
    public static int label_zero_days = 2131952191;
    public static int language_text = 2131952192;
    public static int later_btn_text = 2131952193;
    public static int learn_how_to_trade_title = 2131952194;
    public static int learn_more_text = 2131952195;
    public static int license_agreement_description = 2131952196;
    public static int license_agreement_description_new = 2131952197;
    public static int loading_first_step = 2131952198;
    public static int loading_second_step = 2131952199;
    public static int loading_social_account = 2131952200;
    public static int loading_third_step = 2131952201;
    /**
     * log_in (2131952206) is a prefix of log_in_account_platform_tittle and
     * log_in_using_your_email, so it precedes both. log_out_text follows at 2131952210 because
     * after log_ the letters i and o decide the order.
     */
    public static int log_in = 2131952206;
    public static int log_in_account_platform_tittle = 2131952207;
    public static int log_in_account_tittle = 2131952208;
    public static int log_in_using_your_email = 2131952209;
    public static int log_out_text = 2131952210;
    /**
     * login_failed_description (2131952211) comes after log_out_text rather than next to log_in.
     * The fourth characters are _ in log_ and i in logi, and the underscore sorts lower.
     */
    public static int login_failed_description = 2131952211;
    public static int login_failed_sms_description = 2131952212;
    public static int login_failed_title = 2131952213;
    public static int losing_text = 2131952214;
    public static int losing_title = 2131952215;
    public static int macd_not_localized = 2131952232;
    public static int macd_text = 2131952233;
    public static int main_option_title = 2131952234;
    public static int main_pay_attention = 2131952235;
    public static int main_robot_aggressive_strategy_recomended_balance_text = 2131952236;
    public static int main_robot_amount_title = 2131952237;
    public static int main_robot_demo_account_text = 2131952238;
    public static int main_robot_optimal_strategy_recommended_balance_text = 2131952239;
    public static int main_robot_real_account_text = 2131952240;
    public static int main_robot_trading_strategies = 2131952241;
    public static int make_a_deposit_description = 2131952242;
    public static int make_a_deposit_text = 2131952243;
    public static int make_deposit_trade_on_real_text = 2131952244;
    public static int make_your_forecast_text = 2131952245;
    public static int manage_settings = 2131952246;
    public static int manual_selection_modal_text = 2131952247;
    public static int manual_selection_text = 2131952248;
    public static int medium_risk_text = 2131952278;
    public static int meet_the = 2131952279;
    public static int min_text = 2131952286;
    public static int minimum_balance_text = 2131952287;
    public static int minimum_deposit_from_text = 2131952288;
    public static int minus = 2131952289;
    public static int modal_loss_limit_title = 2131952290;
    public static int mom_not_localized = 2131952291;
    public static int monthly_tariff = 2131952292;
    /**
     * montly_price (2131952293) follows monthly_tariff (2131952292) because the names split at the
     * fifth character, h (104) against l (108).
     */
    public static int montly_price = 2131952293;
    public static int more_risk_more_profit = 2131952294;
    public static int need_help_text = 2131952357;
    public static int need_help_title = 2131952358;
    public static int negative_balance_protection_text = 2131952359;
    public static int new_account_isnt_compatible = 2131952360;
    public static int new_level_with_robot = 2131952361;
    public static int new_main_download_platfrom_long_time = 2131952362;
    public static int new_trades_text = 2131952363;
    public static int next_text = 2131952364;
    public static int next_withdrawal = 2131952365;
    public static int nickname_characters_hint_text = 2131952366;
    public static int nickname_description = 2131952367;
    public static int nickname_symbols_hint_text = 2131952368;
    public static int no_access_to_camera_text = 2131952369;
    public static int no_access_to_camera_title = 2131952370;
    public static int no_access_to_files_text = 2131952371;
    public static int no_access_to_files_title = 2131952372;
    public static int no_chart_error_text = 2131952373;
    public static int no_hidden_fees_text = 2131952374;
    public static int no_platform_account = 2131952375;
    public static int no_trades_description = 2131952376;
    public static int not_activated_text = 2131952377;
    public static int not_satisfied_with_price = 2131952378;
    public static int notif_connection_sucsses = 2131952379;
    public static int notification_loss_limit_text = 2131952382;
    public static int off_text = 2131952387;
    public static int offline_message_placeholder_bot = 2131952389;
    public static int on_text = 2131952390;
    /**
     * The onb_ names (2131952391 to 2131952395) all precede onboarding_info_screen_demo_text
     * (2131952396) because at the fourth character the underscore of onb_ sorts below the o of
     * onbo.
     */
    public static int onb_analysis = 2131952391;
    public static int onb_demo = 2131952392;
    public static int onb_support = 2131952393;
    public static int onb_try_robot = 2131952394;
    public static int onb_welcome = 2131952395;
    public static int onboarding_info_screen_demo_text = 2131952396;
    public static int onboarding_info_screen_expert_text = 2131952397;
    public static int onboarding_info_screen_expert_title = 2131952398;
    public static int onboarding_info_screen_risk_text = 2131952399;
    public static int onboarding_info_screen_risk_title = 2131952400;
    public static int onboarding_slide_1_title = 2131952401;
    public static int onboarding_slide_2_title = 2131952402;
    public static int onboarding_slide_3_title = 2131952403;
    public static int onboarding_slide_4_title = 2131952404;
    /**
     * The one_ names run one_click_deals_text, one_click_stop_description, one_click_stop_text,
     * one_minutes_text, one_month and one_to_five_minutes_text, with values 2131952405 through
     * 2131952410. minutes precedes month because i sorts below o at the second letter after one_.
     */
    public static int one_click_deals_text = 2131952405;
    public static int one_click_stop_description = 2131952406;
    public static int one_click_stop_text = 2131952407;
    public static int one_minutes_text = 2131952408;
    public static int one_month = 2131952409;
    public static int one_to_five_minutes_text = 2131952410;
    public static int open_deals_without_confirm = 2131952411;
    public static int open_text = 2131952412;
    public static int open_the_application_to_get_more_info_text = 2131952413;
    public static int open_time_text = 2131952414;
    public static int optimal_strategy_description = 2131952415;
    public static int optimal_strategy_name_text = 2131952416;
    public static int optimal_strategy_text = 2131952417;
    /**
     * or_text (2131952421) precedes oscillator_tag (2131952422) because r sorts below s at the
     * second character. other_text (2131952424) follows the oscillator names because s sorts below
     * t there.
     */
    public static int or_text = 2131952421;
    public static int oscillator_tag = 2131952422;
    public static int oscillators_title = 2131952423;
    public static int other_text = 2131952424;
    public static int pair_is_not_available_for_title = 2131952425;
    public static int parameters_title = 2131952426;
    public static int password_rules_rule_1 = 2131952427;
    public static int password_text = 2131952428;
    public static int payment_method = 2131952434;
    public static int paywall_title = 2131952435;
    public static int paywall_title_agressive_strategy = 2131952436;
    public static int paywall_title_summary = 2131952437;
    public static int percent_profit_with_signals = 2131952438;
    public static int percent_profit_with_signals_without_plus = 2131952439;
    public static int place_in_rating_text = 2131952443;
    public static int platform_account_log_in = 2131952445;
    public static int platform_onboarding_title = 2131952447;
    public static int platform_soother_button_title_download_app = 2131952448;
    public static int platform_soother_button_title_open_app = 2131952449;
    public static int platform_soother_sub_title = 2131952450;
    public static int platform_text = 2131952451;
    public static int please_wait_text = 2131952452;
    public static int plus = 2131952453;
    public static int popular_questions = 2131952454;
    public static int popular_title = 2131952455;
    public static int possible_network_error_text = 2131952456;
    public static int premium_label = 2131952457;
    public static int premium_stories_1_label = 2131952458;
    public static int premium_stories_1_text = 2131952459;
    public static int premium_stories_2_label = 2131952460;
    public static int premium_stories_2_text = 2131952461;
    public static int premium_stories_3_label = 2131952462;
    public static int premium_stories_3_text = 2131952463;
    public static int preparing_text = 2131952464;
    public static int prepaywall_title = 2131952465;
    public static int press_for_get_more_info = 2131952466;
    public static int price_chart_text = 2131952467;
    public static int price_chart_title = 2131952468;
    public static int privacy = 2131952469;
    public static int privacy_policy_new_text = 2131952470;
    public static int privacy_policy_pb_text = 2131952471;
    public static int privacy_policy_text = 2131952472;
    public static int pro_label = 2131952473;
    public static int proceed_to_the_platform = 2131952474;
    public static int profile_tittle = 2131952475;
    /**
     * The five profit_limit_popup names fall in the order four, one, text, three, two, with values
     * 2131952476 to 2131952480. f sorts below o and o below t; among the t words, text beats three
     * on e against h, and three beats two on h against w.
     */
    public static int profit_limit_popup_four_title = 2131952476;
    public static int profit_limit_popup_one_title = 2131952477;
    public static int profit_limit_popup_text = 2131952478;
    public static int profit_limit_popup_three_title = 2131952479;
    public static int profit_limit_popup_two_title = 2131952480;
    public static int profit_text = 2131952481;
    public static int profitability_text = 2131952483;
    public static int public_offer = 2131952486;
    public static int push_send = 2131952487;
    public static int rate_form_comment_title = 2131952488;
    public static int rate_form_description = 2131952489;
    public static int rate_form_finish_description_bad = 2131952490;
    public static int rate_form_finish_description_good = 2131952491;
    public static int rate_form_finish_title = 2131952492;
    public static int rate_form_send = 2131952493;
    public static int rate_form_title = 2131952494;
    /**
     * rate_us (2131952495) leads rate_us_btn, rate_us_description and rate_us_title (2131952496 to
     * 2131952498) as their common prefix. The three suffixes then order b, d, t.
     */
    public static int rate_us = 2131952495;
    public static int rate_us_btn = 2131952496;
    public static int rate_us_description = 2131952497;
    public static int rate_us_title = 2131952498;
    public static int rating_title = 2131952499;
    public static int real_account = 2131952500;
    public static int real_account_activation_title_text = 2131952501;
    public static int real_time_trades_text = 2131952502;
    public static int recommended_balance_at_least_text = 2131952503;
    public static int recommended_balance_at_least_text_line_break = 2131952504;
    public static int recommended_balance_text = 2131952505;
    public static int refill_text = 2131952506;
    public static int refresh_text = 2131952507;
    public static int refund_answer_1 = 2131952508;
    public static int refund_answer_2 = 2131952509;
    public static int refund_question = 2131952510;
    public static int register = 2131952511;
    public static int registration = 2131952512;
    /**
     * The reregestration_ names (2131952513 to 2131952516) come before the reregistration_ names
     * (2131952517 to 2131952522) because the two stems split at the sixth character, e against i.
     * The two groups are distinct fields with distinct values.
     */
    public static int reregestration_1_message = 2131952513;
    public static int reregestration_2_message = 2131952514;
    public static int reregestration_3_message = 2131952515;
    public static int reregestration_new_account = 2131952516;
    public static int reregistration_stories_1_label = 2131952517;
    public static int reregistration_stories_1_text = 2131952518;
    public static int reregistration_stories_2_label = 2131952519;
    public static int reregistration_stories_2_text = 2131952520;
    public static int reregistration_stories_3_label = 2131952521;
    public static int reregistration_stories_3_text = 2131952522;
    public static int reset_password_text = 2131952523;
    public static int restart_btn = 2131952524;
    public static int results_onboarding_title = 2131952525;
    public static int retry_text = 2131952526;
    public static int right_direction_text = 2131952527;
    public static int right_direction_title = 2131952528;
    public static int risk_low_text = 2131952529;
    public static int risk_management_description = 2131952530;
    public static int risk_management_title = 2131952531;
    public static int risk_warning_text = 2131952532;
    public static int risk_warning_tittle = 2131952533;
    public static int robot_ai_title = 2131952534;
    public static int robot_current_investiment_text = 2131952535;
    public static int robot_efficiency_up_to_63 = 2131952536;
    public static int robot_exclusively_for_autotrading = 2131952537;
    public static int robot_has_stopped_error = 2131952538;
    public static int robot_opens_trades_technical_analysis = 2131952539;
    public static int robot_profit = 2131952540;
    public static int robot_stop_profit_limit = 2131952541;
    public static int robot_stories_indicators_text = 2131952542;
    public static int robot_stories_initial_amount_text = 2131952543;
    public static int robot_stories_initial_amount_title = 2131952544;
    public static int robot_stories_risk_text = 2131952545;
    public static int robot_stories_trading_asset_text = 2131952546;
    public static int robot_stories_trading_asset_title = 2131952547;
    public static int robot_text = 2131952548;
    public static int robot_was_stopped_title_text = 2131952549;
    public static int robot_will_stopped_text = 2131952550;
    public static int robots_title = 2131952551;
    public static int roc_not_localized = 2131952552;
    public static int rsi_not_localized = 2131952553;
    public static int rsi_text = 2131952554;
    public static int sar_not_locilized = 2131952555;
    public static int save_changes_text = 2131952556;
    public static int save_percents = 2131952557;
    /**
     * searching_for_a_signal (2131952560) precedes searching_for_signals_text (2131952561) because
     * after searching_for_ the next characters are a and s.
     */
    public static int searching_for_a_signal = 2131952560;
    public static int searching_for_signals_text = 2131952561;
    public static int second_step_number = 2131952564;
    public static int seems_like_you_pro_title = 2131952565;
    public static int select_amount_text = 2131952566;
    public static int select_strategy_text = 2131952567;
    public static int select_text = 2131952568;
    public static int selected_indicator_text = 2131952569;
    public static int sell_buy_trend = 2131952570;
    public static int service_agreement = 2131952571;
    public static int set_up_account_text = 2131952572;
    public static int settings_text = 2131952573;
    public static int share_opinion_btn = 2131952574;
    public static int show_details_text = 2131952575;
    public static int show_more_details = 2131952576;
    public static int show_on_chart_text = 2131952577;
    public static int sign_in_on_platform = 2131952580;
    public static int simple_and_efficient_solution = 2131952581;
    public static int simple_withdrawal = 2131952582;
    public static int skip_text = 2131952584;
    public static int sma_not_localized = 2131952585;
    public static int smart_and_powerful_tool = 2131952586;
    public static int smart_investment = 2131952587;
    public static int smart_trend_direction = 2131952588;
    public static int something_went_wrong_tittle = 2131952589;
    public static int start_trading = 2131952590;
    public static int start_trading_on_real = 2131952591;
    public static int start_trading_path_text = 2131952592;
    /**
     * stepper_1_title (2131952595) precedes stepper_get_premium (2131952596) because digits (codes
     * 48 to 57) sort below lowercase letters, so a 1 after stepper_ comes before g.
     */
    public static int stepper_1_title = 2131952595;
    public static int stepper_get_premium = 2131952596;
    /**
     * steps_activation_text (2131952597) follows both stepper_ names because the fifth characters
     * are p and s.
     */
    public static int steps_activation_text = 2131952597;
    public static int still_need_help = 2131952598;
    public static int stoch_not_localized = 2131952599;
    public static int stochastic_text = 2131952600;
    public static int stop_robot_dialog_tittle = 2131952601;
    public static int stop_robot_with_profit_limit = 2131952602;
    public static int stop_the_robot_text = 2131952603;
    /**
     * stories_card_1_1_text, stories_card_1_new_text and stories_card_1_text (2131952604 to
     * 2131952606) are ordered by the character after stories_card_1_: the digit 1, then n, then t.
     * stories_card_3_text follows at 2131952607 once the digit 3 is reached.
     */
    public static int stories_card_1_1_text = 2131952604;
    public static int stories_card_1_new_text = 2131952605;
    public static int stories_card_1_text = 2131952606;
    public static int stories_card_3_text = 2131952607;
    public static int stories_card_demo_vs_real = 2131952608;
    public static int stories_card_new_account = 2131952609;
    public static int stories_card_premium = 2131952610;
    public static int stories_card_trading_on_real = 2131952611;
    public static int stories_description_1_1_1_text = 2131952612;
    public static int stories_description_1_1_text = 2131952613;
    public static int stories_description_1_2_text = 2131952614;
    public static int stories_description_1_3_1_text = 2131952615;
    public static int stories_description_1_3_text = 2131952616;
    public static int stories_description_2_1_text = 2131952617;
    public static int stories_description_2_2_text = 2131952618;
    public static int stories_description_3_1_text = 2131952619;
    public static int stories_description_4_1_text = 2131952620;
    public static int stories_no_restrictions_to_profit_limit = 2131952621;
    public static int stories_run_the_robot_with_strategies = 2131952622;
    public static int stories_title_tech_analysis_1_2_text = 2131952623;
    /**
     * The stories_tittle_ names (from 2131952624) follow stories_title_tech_analysis_1_2_text
     * (2131952623) because after stories_tit the next characters are l and t, and l is lower.
     */
    public static int stories_tittle_1_1_text = 2131952624;
    public static int stories_tittle_1_2_text = 2131952625;
    public static int stories_tittle_1_3_1_text = 2131952626;
    public static int stories_tittle_1_3_text = 2131952627;
    public static int stories_tittle_2_1_text = 2131952628;
    public static int stories_tittle_2_2_text = 2131952629;
    public static int stories_trade_with_indicators_summary = 2131952630;
    public static int strategy_agressive_text = 2131952631;
    public static int strategy_agressive_title = 2131952632;
    public static int strategy_assertive_text = 2131952633;
    public static int strategy_cautious_text = 2131952634;
    /**
     * strategy_conservative_text (2131952635), strategy_conservative_text_test (2131952636) and
     * strategy_conservative_title (2131952637) show both rules together. The bare text name is a
     * prefix of text_test, and text sorts before title on e against i.
     */
    public static int strategy_conservative_text = 2131952635;
    public static int strategy_conservative_text_test = 2131952636;
    public static int strategy_conservative_title = 2131952637;
    public static int strategy_description_text = 2131952638;
    public static int strategy_fixed_amount_text = 2131952639;
    public static int strategy_fixed_amount_title = 2131952640;
    public static int strategy_optimal_text = 2131952641;
    public static int strategy_optimal_text_new = 2131952642;
    public static int strategy_optimal_title = 2131952643;
    public static int strategy_selection_text = 2131952644;
    public static int strategy_text = 2131952645;
    public static int strategy_without_text = 2131952646;
    public static int strategy_without_title = 2131952647;
    public static int strike_text = 2131952648;
    public static int subscription = 2131952650;
    public static int subscription_by_mistake = 2131952651;
    public static int subscription_cancel_form_title = 2131952652;
    public static int subscription_price = 2131952653;
    public static int summary_moving_averages_list = 2131952655;
    public static int summary_moving_averages_text = 2131952656;
    public static int summary_moving_averages_title = 2131952657;
    public static int summary_technical_indicators_list = 2131952658;
    public static int summary_technical_indicators_title = 2131952659;
    public static int summary_text = 2131952660;
    public static int support_title = 2131952662;
    public static int support_via_chart = 2131952663;
    public static int swap_free_trading_text = 2131952664;
    public static int target_quiz_text = 2131952665;
    public static int tech_analysis = 2131952666;
    public static int technical_indicator_text = 2131952667;
    public static int technical_indicator_title = 2131952668;
    public static int technical_issues = 2131952669;
    public static int technicals_title = 2131952670;
    public static int terms = 2131952671;
    public static int thirty_days_text = 2131952672;
    public static int to_start_label = 2131952673;
    public static int to_trade_on_a_live = 2131952674;
    public static int took_courses_text = 2131952676;
    public static int top_traders_text = 2131952677;
    /**
     * top_up_your_account_text (2131952678) is a separate field from Top_up_your_account at the
     * head of the table, because Java names are case-sensitive. The lowercase t here (116) places
     * this field among the t names instead of ahead of every lowercase name.
     */
    public static int top_up_your_account_text = 2131952678;
    public static int totally_safe_text = 2131952679;
    public static int trade_cannot_be_placed_low_liquidity = 2131952680;
    public static int trader_demo_text = 2131952681;
    public static int trading_made_simple = 2131952682;
    public static int trading_on_demo = 2131952683;
    public static int trading_on_real_account_text = 2131952684;
    public static int trading_on_real_stories_1_text = 2131952685;
    public static int trading_on_real_stories_2_label = 2131952686;
    public static int trading_on_real_stories_2_text = 2131952687;
    public static int trading_options_amount_description_text = 2131952688;
    public static int trading_options_asset_description_text = 2131952689;
    public static int trading_options_autosel_description_text = 2131952690;
    public static int trading_options_profitlimit_description_text = 2131952691;
    public static int trading_options_profitlimit_tittle_text = 2131952692;
    public static int trading_options_signals1_description_text = 2131952693;
    public static int trading_options_signals2_description_text = 2131952694;
    public static int trading_options_signals3_description_text = 2131952695;
    public static int trading_options_signals_tittle1_text = 2131952696;
    public static int trading_options_time_description_text = 2131952697;
    public static int trading_simulation = 2131952698;
    public static int trading_tag = 2131952699;
    public static int trading_text = 2131952700;
    public static int trading_training_text = 2131952701;
    public static int trading_will_stop_manually = 2131952702;
    public static int training_on_demo_text = 2131952703;
    public static int trend_title = 2131952704;
    public static int trial_caption = 2131952705;
    public static int trial_caption_annually = 2131952706;
    public static int try_again_get_info_text = 2131952707;
    public static int try_again_text = 2131952708;
    public static int try_ai = 2131952709;
    public static int try_on_demo_title = 2131952710;
    public static int try_platform = 2131952711;
    public static int try_premium = 2131952712;
    public static int try_premium_for_free = 2131952713;
    /**
     * try_again_get_info_text (2131952707) precedes try_again_text (2131952708) on g against t.
     * try_ai (2131952709) follows both because after try_a the letter g sorts below i.
     */
    public static int try_trading_text = 2131952714;
    public static int turn_off_strategy = 2131952715;
    public static int turn_off_text = 2131952716;
    public static int turn_on_strategy = 2131952717;
    public static int turn_on_trading_signals_text = 2131952718;
    public static int tutorial_how_to_earn_money = 2131952719;
    public static int tutorial_how_to_trade_title = 2131952720;
    public static int tutorial_moved_toast = 2131952721;
    public static int tutorial_screen_2_title = 2131952722;
    public static int tutorial_screen_5_title = 2131952723;
    public static int tutorial_skip_title = 2131952724;
    public static int tutorial_tour_1_title = 2131952725;
    public static int tutorial_tour_2_sub_title = 2131952726;
    public static int tutorial_tour_3_title = 2131952727;
    public static int tutorial_tour_6_title = 2131952728;
    public static int tutorial_tour_page_2_sub_title = 2131952729;
    public static int tutorial_tour_page_4_sub_title = 2131952730;
    public static int tutorial_tour_page_4_title = 2131952731;
    public static int tutorial_tour_page_5_sub_title = 2131952732;
    public static int tutorial_tour_page_6_sub_title = 2131952733;
    /**
     * tutorials_title (2131952734) closes the tutorial names because after tutorial the underscore
     * (95) of every tutorial_ name sorts below s (115).
     */
    public static int tutorials_title = 2131952734;
    public static int twelve_months = 2131952735;
    public static int twenty_percents = 2131952736;
    public static int ultimate_osc_not_localized = 2131952737;
    public static int unavailable_trading_description = 2131952738;
    public static int unavailable_trading_step1 = 2131952739;
    public static int unavailable_trading_step1_done = 2131952740;
    public static int unavailable_trading_step2 = 2131952741;
    public static int unavailable_trading_tittle = 2131952742;
    public static int unfortunately_you_lost_text = 2131952743;
    public static int unlimited_access_text = 2131952744;
    public static int unlock_20_indicators = 2131952745;
    public static int unlock_all_benefits_text = 2131952746;
    public static int unlock_all_benefits_title = 2131952747;
    public static int unlock_all_indicators_text = 2131952748;
    public static int unlock_all_indicators_title = 2131952749;
    public static int unlock_all_robots_features = 2131952750;
    public static int unlock_benefits_title = 2131952751;
    public static int unlock_btn = 2131952752;
    public static int unlock_indicator_summary_text = 2131952753;
    public static int unlock_indicator_summary_title = 2131952754;
    public static int unlock_loss_limit_text = 2131952755;
    public static int unlock_loss_limit_title = 2131952756;
    public static int unlock_profit_limit_text = 2131952757;
    public static int unlock_profit_limit_title = 2131952758;
    public static int unlock_robot_ai = 2131952759;
    public static int unlock_unlimited_profit_title = 2131952760;
    public static int unsubscribe_button = 2131952761;
    public static int update_downloaded_text = 2131952765;
    public static int update_text = 2131952766;
    public static int upgrade_to_premium = 2131952767;
    public static int usd = 2131952768;
    public static int use_a_new_email = 2131952769;
    public static int use_latin = 2131952770;
    public static int user_not_registered = 2131952771;
    public static int users_agreement_text = 2131952772;
    public static int value = 2131952773;
    public static int verification_account_text = 2131952774;
    public static int verify_answer_1 = 2131952775;
    public static int verify_answer_2 = 2131952776;
    public static int verify_question = 2131952777;
    public static int verify_text = 2131952778;
    public static int view_all_text = 2131952779;
    /**
     * vpn_instruction_step_description1 through description5 are each directly followed by a
     * _highlighted_text name one higher in value, as with 2131952780 and 2131952781. The bare name
     * is a prefix of its highlighted form, and the digit after description decides between steps
     * before any suffix is compared.
     */
    public static int vpn_instruction_step_description1 = 2131952780;
    public static int vpn_instruction_step_description1_highlighted_text = 2131952781;
    public static int vpn_instruction_step_description2 = 2131952782;
    public static int vpn_instruction_step_description2_highlighted_text = 2131952783;
    public static int vpn_instruction_step_description3 = 2131952784;
    public static int vpn_instruction_step_description3_highlighted_text = 2131952785;
    public static int vpn_instruction_step_description4 = 2131952786;
    public static int vpn_instruction_step_description4_highlighted_text = 2131952787;
    public static int vpn_instruction_step_description5 = 2131952788;
    public static int vpn_instruction_step_description5_highlighted_text = 2131952789;
    public static int vpn_instruction_step_description6 = 2131952790;
    public static int vpn_instruction_step_description7 = 2131952791;
    public static int wait_end_trading_text = 2131952792;
    public static int wait_for_the_end_text = 2131952793;
    public static int wait_for_the_end_title = 2131952794;
    public static int waiting_for_the_next_trade = 2131952795;
    public static int want_continue_with_my_account = 2131952796;
    public static int we_neither_provide_text = 2131952797;
    public static int welcome_message_placeholder_bot = 2131952799;
    public static int welcome_to_robot = 2131952800;
    public static int what_is_demo_text = 2131952801;
    public static int what_is_demo_title = 2131952802;
    public static int what_is_the_minimum_deposit_new_text = 2131952803;
    public static int what_is_the_minimum_deposit_text = 2131952804;
    public static int what_is_the_minimum_deposit_title = 2131952805;
    public static int what_is_trading_new_text = 2131952806;
    public static int what_is_trading_onboarding_title = 2131952807;
    public static int what_is_trading_text = 2131952808;
    public static int what_is_trading_title = 2131952809;
    public static int what_you_get_with_premium = 2131952810;
    public static int which_asset_to_choose_text = 2131952811;
    public static int which_asset_to_choose_title = 2131952812;
    public static int which_platform_account_text = 2131952813;
    public static int which_platform_account_title = 2131952814;
    public static int which_strategy_choose_text = 2131952815;
    public static int which_strategy_choose_title = 2131952816;
    public static int why = 2131952817;
    public static int willr_not_localized = 2131952818;
    public static int win_profit_text = 2131952819;
    public static int winning_text = 2131952820;
    public static int winning_title = 2131952821;
    public static int with_a_loss_text = 2131952822;
    public static int with_standoff_text = 2131952823;
    public static int withdraw_label = 2131952824;
    public static int yesterday_text = 2131952826;
    public static int you_also_get_title = 2131952827;
    public static int you_can_trade_now_text = 2131952828;
    public static int you_can_trade_now_title = 2131952829;
    /**
     * The you_have_ run goes completed_tutorial_description, earned_description, earned_text,
     * premium, premium_text, reached_profit_description, reached_profit_title, with values
     * 2131952830 to 2131952836, each one above the last. premium precedes premium_text because it
     * is a prefix of it.
     */
    public static int you_have_completed_tutorial_description = 2131952830;
    public static int you_have_earned_description = 2131952831;
    public static int you_have_earned_text = 2131952832;
    public static int you_have_premium = 2131952833;
    public static int you_have_premium_text = 2131952834;
    public static int you_have_reached_profit_description = 2131952835;
    public static int you_have_reached_profit_title = 2131952836;
    /**
     * you_will_access (2131952837) precedes the your_ names starting at 2131952838 because the
     * fourth characters are _ and r, and the underscore sorts lower.
     */
    public static int you_will_access = 2131952837;
    public static int your_account_created_in_olymp = 2131952838;
    public static int your_account_is_not_activated_tittle = 2131952839;
    public static int your_balance_text = 2131952840;
    /**
     * This last field holds the largest value, 2131952841, which is 15530806 below
     * Integer.MAX_VALUE (2147483647). So every value in the table is positive and fits in an int,
     * but adding 15530807 or more to this one would overflow to a negative number. Its first
     * character is not an ASCII letter, so it sorts after every other name, and code that refers
     * to it must use that exact character rather than the Latin c.
     */
    public static int сhoose_issue_category = 2131952841;
}
