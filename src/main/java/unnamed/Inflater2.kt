/*
 * Builds a DialogWithEdittextBinding from the dialog_with_edittext layout. It inflates the layout,
 * attaches it to the parent if asked, then looks up each required child view by id in a fixed
 * order. The object is also a three-argument function, so EditTextDialog can use it directly as
 * its bindingInflater. If any view is missing, binding stops with an error naming the first
 * missing id. A layout change that removes or renames one of these views therefore fails at
 * inflate time.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewLookup
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The arguments describe this object as a reference to the binding class's three-argument inflate
 * function.
 */
public object Inflater2 : FunctionReference2(
    3,
    DialogWithEdittextBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/base/feature/alertdialog/databinding/DialogWithEdittextBinding;",
    0
), TriFunction<LayoutInflater, ViewGroup?, Boolean, DialogWithEdittextBinding> {

    // Inflates the layout and binds its views, failing on the first required view that is missing
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogWithEdittextBinding {
        // Inflation always uses attachToRoot false, so the layout's own root view is returned.
        // When attachToParent is true, the view is added afterwards, which needs a non-null parent
        // or the !! throws.
        val view = inflater.inflate(Layouts.dialog_with_edittext, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // id always holds the id currently being looked up. When a lookup fails, control falls
        // through to the end with id still naming the missing view. For example, if edittext is
        // absent, id equals ViewIds.edittext and the message names that resource.
        var id = ViewIds.active_btn
        val activeBtn: MaterialButton? = ViewLookup.findChildViewById(view, id)
        if (activeBtn != null) {
            id = ViewIds.active_btn_layout
            // Four views (active_btn_layout, button_view, emailTextInputLayout, spacer) are only
            // checked for presence and are not kept in the binding.
            if (ViewLookup.findChildViewById<FrameLayout>(view, id) != null) {
                id = ViewIds.button_view
                if (ViewLookup.findChildViewById<LinearLayout>(view, id) != null) {
                    id = ViewIds.disclaimer
                    val disclaimer: TextView? = ViewLookup.findChildViewById(view, id)
                    if (disclaimer != null) {
                        id = ViewIds.disclaimer_separator
                        val disclaimerSeparator: View? = ViewLookup.findChildViewById(view, id)
                        if (disclaimerSeparator != null) {
                            id = ViewIds.edittext
                            val edittext: TextInputEditText? = ViewLookup.findChildViewById(view, id)
                            if (edittext != null) {
                                id = ViewIds.emailTextInputLayout
                                if (ViewLookup.findChildViewById<TextInputLayout>(view, id) != null) {
                                    id = ViewIds.icon
                                    val icon: ImageView? = ViewLookup.findChildViewById(view, id)
                                    if (icon != null) {
                                        // The cast requires the layout's top-level view to be a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException.
                                        val root = view as ConstraintLayout
                                        id = ViewIds.passive_btn
                                        val passiveBtn: Button? = ViewLookup.findChildViewById(view, id)
                                        if (passiveBtn != null) {
                                            id = ViewIds.progress_circular
                                            val progressCircular: SpinKitView? = ViewLookup.findChildViewById(view, id)
                                            if (progressCircular != null) {
                                                id = ViewIds.spacer
                                                if (ViewLookup.findChildViewById<Space>(view, id) != null) {
                                                    id = ViewIds.subtitle
                                                    val subtitle: TextView? = ViewLookup.findChildViewById(view, id)
                                                    if (subtitle != null) {
                                                        id = ViewIds.title
                                                        val title: TextView? = ViewLookup.findChildViewById(view, id)
                                                        if (title != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The binding gets the root plus nine of the views
                                                            // found.
                                                            return DialogWithEdittextBinding(
                                                                root, activeBtn, disclaimer, disclaimerSeparator,
                                                                edittext, icon, passiveBtn, progressCircular,
                                                                subtitle, title
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, which
        // is thrown as a NullPointerException.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
