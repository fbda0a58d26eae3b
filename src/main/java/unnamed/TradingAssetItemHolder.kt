/*
 * Inflates a trading asset row and keeps a binding to its four child views, which the getters hand
 * out. createView must run before any getter, because each getter dereferences the binding with
 * !!. onDestroyView sets the binding back to null, so getters throw until createView runs again.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

class TradingAssetItemHolder : ItemHolder {

    private var binding: TradingAssetItemBinding? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = inflater.inflate(R.layout.item_trading_asset, container, false)

        // holds the id of the view looked up last, for the error message
        var id = R.id.all_view
        // Each lookup runs only if the one before found its view, and id is updated just before
        // each lookup. The first missing view therefore ends the chain, and its id names it in the
        // thrown exception. When all four are found, the binding is stored and the root is
        // returned.
        return ViewBindings
                .findChildViewById<LinearLayout>(root, id)?.let { allView ->
                    id = R.id.asset_icon
                    ViewBindings.findChildViewById<AppCompatImageView>(root, id)?.let { assetIcon ->
                        id = R.id.asset_name
                        ViewBindings.findChildViewById<TextView>(root, id)?.let { assetName ->
                            id = R.id.asset_percents
                            ViewBindings.findChildViewById<TextView>(root, id)?.let { assetPercents ->
                                (root as LinearLayout).also {
                                    binding = TradingAssetItemBinding(root, allView, assetIcon, assetName, assetPercents)

                                }
                            }
                        }
                    }
                } ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    override fun getRoot(): View = binding!!.root

    override fun getIcon(): ImageView = binding!!.assetIcon

    override fun getTitle(): TextView = binding!!.assetName

    override fun getPercents(): TextView = binding!!.assetPercents

    override fun getContainer(): LinearLayout = binding!!.allView

    /**
     * Drops the only reference to the binding; later getter calls fail with a
     * NullPointerException.
     */
    override fun onDestroyView() {
        binding = null
    }

    override fun onAttach() {

    }
}
