package unnamed

/** The robot screen's banner as RobotBannerStateFlow reads it from a stored position; an unknown one shows. */
enum class BannerType {
    SHOW
}
