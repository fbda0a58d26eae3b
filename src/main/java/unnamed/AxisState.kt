package unnamed

/**
 * A chart axis's bounds: its minimum, its maximum (custom once a drawer sets it) and their span.
 */
class AxisState {
    var hasCustomMaximum = false
    var maximum = 0f
    var minimum = 0f
    var range = 0f
}
