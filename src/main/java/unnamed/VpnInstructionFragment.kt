package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * The VPN instruction screen, opened when the platform is not reachable without a VPN: the steps
 * from [vpnItemsSource], each with its number, text and picture; a step with a link has a button
 * that opens it (the VPN app's page). The toolbar's arrow goes back.
 */
class VpnInstructionFragment(
    private val vpnItemsSource: VpnItemsSource,
) : BaseFragment() {

    private var binding: VpnInstructionBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VpnInstructionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val adapter = VpnInstructionAdapter(::openLink)
        binding.vpnRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.vpnRecyclerView.adapter = adapter
        // Loaded again each time the view is made; the list keeps the last steps loaded.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.submitList(vpnItemsSource.loadItems())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Opens [link] in the app that handles it; with none installed nothing happens. */
    private fun openLink(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}

/** The VPN instruction's steps; [onLinkClick] gets a step's link when its button is pressed. */
class VpnInstructionAdapter(
    private val onLinkClick: (String) -> Unit,
) : ListAdapter<VpnItem, VpnInstructionAdapter.Holder>(DIFF_CALLBACK) {

    class Holder(val binding: VpnInstructionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(VpnInstructionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.numberText.text = item.id.toString()
        binding.description.text = item.description
        binding.vpnInstructionItemImage.isVisible = item.name.isNotEmpty()
        if (item.name.isNotEmpty()) binding.vpnInstructionItemImage.loadImage(item.name)
        binding.downloadVpnButton.isVisible = item.linkGroup.isNotEmpty()
        binding.downloadVpnButton.setOnClickListener { onLinkClick(item.linkGroup) }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VpnItem>() {
            override fun areItemsTheSame(oldItem: VpnItem, newItem: VpnItem): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: VpnItem, newItem: VpnItem): Boolean = oldItem == newItem
        }
    }
}
