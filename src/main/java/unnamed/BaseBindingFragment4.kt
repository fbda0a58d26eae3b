/*
 * Fixes ViewHolder2's item type to HolderItem; only the binding type stays open.
 */
package unnamed

import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment4<VB : ViewBinding> : ViewHolder2<HolderItem, VB>()
