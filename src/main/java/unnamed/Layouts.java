package unnamed;

/**
 * Layout ids read at run time (Inflater2).
 */
public final class Layouts {

    public static int dialog_with_edittext = R.layout.dialog_with_edittext;
}
