package unnamed

/** The charts' look, as resources: the background behind a chart. */
object ChartAttributes {
    val background: Int = R.drawable.stub_game_chart_background
}
