package unnamed

/**
 * Базовый класс для работы с локальными настройками Long
 */
abstract class PreferenceLong(
    preferencesRepository: PreferencesRepository,
) : PreferenceRepositoryBase<Long>(preferencesRepository)
