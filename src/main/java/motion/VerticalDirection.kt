package motion

/** Whether a body is above (Up) or below (Down) the horizon. */
enum class VerticalDirection {
    Up,
    Down,
}
