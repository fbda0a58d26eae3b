/*
 * Holds one mutable static string resource id for the badge content description.
 */
package unnamed;

public final class StringIds {
    public static int mtrl_badge_content_description = 0x7F110003;
}
