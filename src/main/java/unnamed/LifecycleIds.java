/*
 * Holds one public static, non-final view id, view_tree_lifecycle_owner, set from a literal.
 */
package unnamed;

public final class LifecycleIds {
  public static int view_tree_lifecycle_owner = 2131363314;
}
