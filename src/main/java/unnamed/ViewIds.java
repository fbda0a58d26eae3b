package unnamed;

/**
 * The fields are not final, so callers read them at run time instead of inlining them.
 */
public final class ViewIds {

    public static int leading_icon = R.id.leading_icon;
    public static int root = R.id.root;
    public static int value = R.id.value;
}
