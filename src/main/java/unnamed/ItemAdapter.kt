/*
 * RecyclerView adapter that reads items and view types from the ItemListAdapter it is cast to. It
 * creates view holders from the layout and factory registered for each view type in typeRegistry.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

public abstract class ItemAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    public val typeRegistry: ViewHolderFactoryRegistry<T> = ViewHolderFactoryRegistry()

    /**
     * The view type comes from the item itself, so items at different positions can use different
     * layouts, as long as each viewType is registered.
     */
    public final override fun getItemViewType(position: Int): Int {
        val viewType = ((this as ItemListAdapter).items.get(position) as ListItem3<*>).viewType
        return viewType
    }

    public final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be a BaseViewHolder<T>, as produced by a registered factory.
        holder as BaseViewHolder<T>
        val item = (this as ItemListAdapter).items.get(position) as ListItem3<T>
        typeRegistry.factoryFor(holder.getItemViewType())
        holder.bind(item)
    }

    public final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolderInfo = typeRegistry.factoryFor(viewType)
        val from = LayoutInflater.from(parent.getContext());
        // RecyclerView adds item views itself, so the layout is inflated with attachToRoot false
        // while the parent still supplies layout params.
        val view = from.inflate(viewHolderInfo.layoutResId, parent, false)
        val viewHolder = viewHolderInfo.createViewHolder(view)
        return viewHolder
    }
}
