package unnamed

/** The view-model-and-binding screen base under the name some screens take it by. */
typealias ViewHolder2<VM, VB> = BaseBindingFragment<VM, VB>
