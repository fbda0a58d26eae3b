// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), the interface of generated view bindings.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; getRoot() is the layout's outermost view. */
public interface ViewBinding {
    View getRoot();
}
