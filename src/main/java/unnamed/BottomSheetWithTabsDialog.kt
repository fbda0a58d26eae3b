package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base for a dialog consisting of a title, a close icon and a view pager with tabs.
 */
abstract class BottomSheetWithTabsDialog<A : FragmentStateAdapter, VM : BaseViewModel> :
  BindingBottomSheetDialogFragment<VM, BottomSheetWithTabsFragmentBinding>()
{
  /**
   * Always empty; subclasses that want a heading override getTitle().
   */
  private val title: String = ""

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomSheetWithTabsFragmentBinding =
    BottomSheetWithTabsFragmentBinding::inflate

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Subclass hook runs only after the base dismissal handling has finished.
    onSheetDismissed()
  }

  /**
   * Gets called when the dialog gets dismissed
   */
  protected open fun onSheetDismissed() { /* Override me */ }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.bottomSheetWithTabsCloseIcon.setOnClickListener { dismiss() }
    binding.bottomSheetWithTabsTitle.text = getTitle()

    getTabs().forEach { tabItem ->
      // we add every tab provided by getTabs()
      val tabContainer = binding.bottomSheetWithTabsTabContainer
      // TabLayout inserts at the given index, so each position must not exceed the number of tabs
      // already added, or addTab throws.
      tabContainer.addTab(tabContainer.newTab().setText(tabItem.title), tabItem.position)
    }

    // provide a pager adapter
    binding.bottomSheetWithTabsViewPager.adapter = getPagerAdapter()
  }

  /**
   * Gets the title which will be shown at the top of the screen.
   */
  protected open fun getTitle(): String {
    return title
  }

  /**
   * Provide a list of [TabItem]s which have a title and a position
   */
  protected abstract fun getTabs(): ArrayList<TabItem>

  /**
   * The adapter which should be used to display pages in the view pager.
   */
  abstract fun getPagerAdapter(): TabsPagerAdapter

  companion object {
    const val INITIAL_TAB_INDEX = 0
  }

}
