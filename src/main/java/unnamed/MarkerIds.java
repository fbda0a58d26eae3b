/*
 * Holds a single public static, non-final int id named marker, set from a literal.
 */
package unnamed;

public final class MarkerIds {
  public static int marker = 2131558586;
}
