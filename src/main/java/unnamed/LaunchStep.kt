package unnamed

/** The screen the launch screen opens once the app has started ([LaunchAppThirdStepUseCaseBase]). */
enum class LaunchStep { POST_ONBOARDING, PLATFORM, ROBOT, TUTORIAL, WELCOME_CHAT, STUB, SELECT_HAVE_ACCOUNT, RE_REGISTRATION }
