package unnamed

/**
 * The setting that points the app's HTTP hosts (the config host, the api. and gw. hosts built from
 * the config's domain, the site of its web pages) at another backend: the system property
 * `backend.url`, e.g. a stand-in server on this machine. Unset, each host keeps the one the app
 * writes.
 */
object BackendSetting {
    fun url(default: String): String = System.getProperty("backend.url")?.takeIf { it.isNotBlank() } ?: default
}
