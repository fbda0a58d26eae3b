package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The robot tab's asset part: the traded asset with its payout, which AssetSelectionCollectorSuspend
 * draws from the view model's state; a tap asks the view model's callbacks for the trading assets.
 */
class RobotAssetSelectionPart(private val viewModelFactory: ViewModelFactory) : BaseFragment() {

    private val viewModel: AssetSelectionViewModel by viewModels { viewModelFactory }

    private var binding: RobotAssetSelectionBinding? = null

    /** Dims the asset until its state arrives. */
    fun setLoading(loading: Boolean) {
        binding?.assetInfoContainer?.alpha = if (loading) 0.5f else 1f
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RobotAssetSelectionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        setLoading(true)
        binding.root.setOnClickListener { viewModel.callbacks.openDialogScreen() }
        viewLifecycleOwner.lifecycleScope.launch {
            AssetSelectionCollectorSuspend(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.state, this@RobotAssetSelectionPart, binding)()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
