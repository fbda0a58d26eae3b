/*
 * Exposes view IDs as public static int fields. They are not final, so they are not compile-time
 * constants: reads happen at run time, any code can reassign them, and they cannot be switch case
 * labels. Values are declared in ascending order and each one is distinct.
 */
package unnamed;

/**
 * Class containing resource IDs
 */
public final class SupportIdResources {

    /**
     * Because the values are distinct, any ID seen at run time maps back to exactly one field
     * here.
     */
    public static int arrow = 2131362007;
    public static int button = 2131362132;
    public static int button_spacer = 2131362135;
    public static int categories_list_shimmer = 2131362149;
    public static int category_icon = 2131362150;
    public static int category_item_text = 2131362151;
    public static int chat_root = 2131362166;
    public static int chat_with_support_surface_container = 2131362167;
    /**
     * The four fields from here share one prefix and hold consecutive values, 2131362212 through
     * 2131362215; elsewhere the spacing is uneven, so IDs must not be derived from one another by
     * arithmetic.
     */
    public static int crisp_chat_with_support_surface_caption = 2131362212;
    public static int crisp_chat_with_support_surface_counter = 2131362213;
    public static int crisp_chat_with_support_surface_image_container = 2131362214;
    public static int crisp_chat_with_support_surface_title = 2131362215;
    public static int description = 2131362239;
    public static int description_spacer = 2131362240;
    public static int divider = 2131362257;
    public static int faq_item_text = 2131362366;
    public static int faq_part_account_icon = 2131362367;
    public static int faq_part_account_item_placeholder = 2131362368;
    public static int faq_part_account_title = 2131362369;
    public static int faq_part_deposit_withdraw_icon = 2131362370;
    public static int faq_part_deposit_withdraw_item_placeholder = 2131362371;
    public static int faq_part_deposit_withdraw_title = 2131362372;
    public static int faq_part_robots_icon = 2131362373;
    public static int faq_part_robots_item_placeholder = 2131362374;
    public static int faq_part_robots_title = 2131362375;
    public static int faq_part_trading_icon = 2131362376;
    public static int faq_part_trading_item_placeholder = 2131362377;
    public static int faq_part_trading_title = 2131362378;
    public static int faq_title = 2131362379;
    public static int highest_item = 2131362452;
    public static int how_can_we_help_title = 2131362458;
    public static int how_robot_work_item = 2131362459;
    public static int how_to_trade_item = 2131362460;
    public static int icon = 2131362471;
    public static int indicator = 2131362494;
    public static int issue_categories_part_title = 2131362578;
    public static int issue_categories_recycler = 2131362579;
    public static int item_support_viewpager_container = 2131362586;
    public static int need_help_caption = 2131362744;
    public static int need_help_title = 2131362745;
    public static int popular_question_icon = 2131362836;
    public static int popular_question_item_text = 2131362837;
    public static int popular_questions_recycler = 2131362838;
    public static int popular_questions_title = 2131362839;
    public static int question_list_shimmer = 2131362926;
    public static int support_faq_placeholder = 2131363182;
    public static int support_issue_categories_placeholder = 2131363183;
    public static int support_need_help_placeholder = 2131363184;
    public static int support_popular_questions_placeholder = 2131363185;
    public static int support_tutorials_placeholder = 2131363186;
    public static int title = 2131363236;
    public static int title_icon_container = 2131363238;
    public static int tutorial_itemsr = 2131363289;
    public static int tutorials_title = 2131363291;
    public static int view_all_text = 2131363310;
}
