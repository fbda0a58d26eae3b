/*
 * Inflates the asset selection bottom-sheet layout, checks that each required child view is
 * present, and stores the views it needs in an AssetSelectionBinding. The contract's view
 * properties all read from that binding, so inflateView must run before they are used, and unbind
 * ends that window. If a child is absent, inflation fails with the resource name of the first id
 * that was not found.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.materialswitch.MaterialSwitch

class AssetSelectionView: AssetSelectionContract {
    /**
     * Set by inflateView and cleared by unbind; null outside that span.
     */
    var _binding: AssetSelectionBinding? = null
    /**
     * The non-null assertion throws NullPointerException when read before inflateView or after
     * unbind.
     */
    private val binding: AssetSelectionBinding get() = _binding!!

    override val recycler: RecyclerView get() = binding.recycler
    override val closeButton: ImageView get() = binding.assetsSelectionCloseButton
    override val title: TextView get() = binding.itemTitle
    override val description: TextView get() = binding.itemDescription
    override val itemSwitchCard: MotionLayout get() = binding.itemSwitchCard
    override val itemSwitch: MaterialSwitch get() = binding.itemSwitch

    override fun inflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // With attachToRoot false the view is not added to container; the returned root is left
        // for the caller to attach.
        val view = inflater.inflate(
            R.layout.asset_selection_bottom_sheet_dialog_fragment,
            container,
            false
        )
        // id always holds the view currently being looked up, so that on failure the message below
        // can name the first missing one.
        var id = R.id.assets_selection_close_button
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, id)
        if (closeButton != null) {
            id = R.id.assets_selection_title
            // The title view and the two dividers are only checked for presence. They are not kept
            // in the binding, and the title property reads item_title instead.
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.divider_header_asset
                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                    id = R.id.divider_recycler_asset
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = R.id.item_description
                        val itemDescription = ViewBindings.findChildViewById<TextView>(view, id)
                        if (itemDescription != null) {
                            id = R.id.item_switch
                            val itemSwitch =
                                ViewBindings.findChildViewById<MaterialSwitch>(view, id)
                            if (itemSwitch != null) {
                                id = R.id.item_switch_card
                                val itemSwitchCard = ViewBindings.findChildViewById<MotionLayout>(view, id)
                                if (itemSwitchCard != null) {
                                    id = R.id.item_title
                                    val itemTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (itemTitle != null) {
                                        id = R.id.recycler
                                        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                        if (recycler != null) {
                                            // The cast requires the layout's root to be a
                                            // FrameLayout; any other root throws
                                            // ClassCastException here.
                                            val rootView = view as FrameLayout
                                            _binding = AssetSelectionBinding(
                                                rootView,
                                                closeButton,
                                                itemDescription,
                                                itemSwitch,
                                                itemSwitchCard,
                                                itemTitle, recycler
                                            )
                                            return rootView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. id still holds that lookup's
        // resource id, and its resource name goes into the exception message.
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Drops the references to the views. Every property getter throws after this until inflateView
     * runs again.
     */
    override fun unbind() {
        _binding = null
    }
}
