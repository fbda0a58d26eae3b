package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** A bottom sheet's pages: each item's picture, title and text on a page of its own. */
class DefaultBottomSheetPagerAdapter(private val data: BottomSheetData2) :
    RecyclerView.Adapter<DefaultBottomSheetPagerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)!!
        val title: TextView = view.findViewById(R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.subtitle)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_page, parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = data.items[position]
        holder.title.setText(item.title)
        holder.subtitle.setText(item.subtitle)
        holder.image.visibility = if (item.imageUrl == null) View.GONE else View.VISIBLE
        item.imageUrl?.let { Glide.with(holder.image).load(it).into(holder.image) }
    }

    override fun getItemCount(): Int = data.items.size
}
