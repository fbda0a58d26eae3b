/*
 * Adds no behaviour of its own; it passes a repository and app data on to AddUserRetryUseCase.
 */
package unnamed

public class UserViewModel : AddUserRetryUseCase {
    public constructor(userRepository: UserRepository, appData: AppData) : super(
        userRepository,
        appData
    )
}
