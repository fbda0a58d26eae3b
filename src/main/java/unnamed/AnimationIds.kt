package unnamed

/** Animations by the names the network banner's code reads them by. */
object AnimationIds {
    val slide_in_top = R.anim.slide_in_top
    val slide_in_bottom = R.anim.slide_in_bottom
    val slide_out_top = R.anim.slide_out_top
    val slide_out_bottom = R.anim.slide_out_bottom
}
