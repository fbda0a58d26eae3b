package unnamed

/** The generic stored-value base under the name the single-value preferences take it by. */
typealias BasePreference<T> = PreferenceRepositoryBase<T>

/** The stored e-mail preference under the name GetUserUseCaseBase takes it by. */
typealias EmailPreferenceUseCase = EmailPreference
