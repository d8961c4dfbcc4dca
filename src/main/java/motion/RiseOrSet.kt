package motion

/** Whether a body is moving towards its culmination (Rising) or away from it (Setting). */
enum class RiseOrSet {
    Rising,
    Setting,
}
