package unnamed

/** The module of ServiceFactory's kind 0 (the config host's UserApi); it holds no state. */
object CoroutineScopes

/** The module of the validation use cases (ServiceFactory's kind 1). */
interface ModuleHolder

/** The module of ServiceFactory's last kind. */
interface UnsupportedModule

/** The repository the last kind's use case reads. */
interface UnsupportedRepository

/** The use case ServiceFactory's last kind builds over its repository. */
class UnsupportedUseCase(val repository: UnsupportedRepository)
