/*
 * View binding for a profile info entry: bind finds the label and value TextViews under a
 * ConstraintLayout root and returns them in one holder. If a view is absent, it throws naming the
 * first missing one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileInfoEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public ProfileInfoEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoEntryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so breaking out of this labelled block
    // reports exactly the view that was not found; lookups stop at the first miss.
    missingId: {
      id = R.id.profile_info_entry_label_text;
      TextView labelText = (TextView) CommonUtils.INSTANCE.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.profile_info_entry_value_text;
      TextView valueText = (TextView) CommonUtils.INSTANCE.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new ProfileInfoEntryBinding((ConstraintLayout) rootView, labelText, valueText);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, a
    // missing value view reports the name of profile_info_entry_value_text.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
