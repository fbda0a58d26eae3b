/*
 * Holds the lists of factories, mappers, fetchers and interceptors, with each mapper and fetcher
 * paired with the class it handles.
 */
package unnamed

class Registry(
    val factories: List<Factory>,
    val mappers: List<Pair2<Mapper<out Any, *>, Class<out Any>>>,
    val fetchers: List<Pair2<Fetcher<out Any>, Class<out Any>>>,
    val interceptors: List<Interceptor>,
) {
    /**
     * Copies each list of the given registry into a new ArrayList, so adding entries never changes
     * that registry.
     */
    class RegistryBuilder(registry: Registry) {
        val factories = ArrayList(registry.factories)
        val mappers = ArrayList(registry.mappers)
        val fetchers = ArrayList(registry.fetchers)
        val interceptors = ArrayList(registry.interceptors)

        fun addFetcher(fetcher: Fetcher<out Any>, type: Class<out Any>) {
            fetchers.add(Pair2(fetcher, type))
        }

        fun addMapper(mapper: Mapper<out Any, *>, type: Class<out Any>) {
            mappers.add(Pair2(mapper, type))
        }
    }
}
