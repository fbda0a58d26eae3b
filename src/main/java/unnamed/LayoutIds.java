/*
 * Gathers static integer ids for the layouts of the authorization, captcha, chat-message and
 * related screens, so code can refer to them by name.
 */
package unnamed;

public final class LayoutIds {
    /**
     * The fields are static but not final, so they are not compile-time constants and can't serve
     * as switch case labels. Any code may also reassign them.
     */
    public static int authorization_fragment = 0x7F0D0036;
    public static int captcha_fragment = 0x7F0D0045;
    public static int duo_auth_fragment = 0x7F0D006F;
    public static int feature_item_view = 0x7F0D007C;
    public static int forgot_password_fragment = 0x7F0D007E;
    public static int group_item_view = 0x7F0D008F;
    public static int group_message_scene_1 = 0x7F0D0090;
    public static int group_message_scene_2 = 0x7F0D0091;
    public static int group_message_view = 0x7F0D0092;
    public static int robot_features_view = 0x7F0D0112;
    public static int robot_message_view = 0x7F0D0122;
    public static int robot_message_view_holder = 0x7F0D0123;
    public static int select_have_account_fragment = 0x7F0D0127;
    public static int start_message_scene_1 = 0x7F0D012B;
    public static int start_message_scene_2 = 0x7F0D012C;
    public static int start_message_view = 0x7F0D012D;
    public static int user_message_view = 0x7F0D013F;
    public static int user_question_view = 0x7F0D0140;
    public static int welcome_chat_fragment = 0x7F0D0143;
    /** The network banner's layout; its id is the resource's, which the code gives no number for. */
    public static int layout_banner_network_error = R.layout.layout_banner_network_error;
}
