/*
 * Each get call fetches Moshi from the provider and wraps it in a new ResultCallAdapterFactory.
 */
package unnamed

import com.squareup.moshi.Moshi

class MoshiBoundFactory(private val module: ApiModule, private val moshiProvider: FragmentProvider<Moshi>) : Factory<Any> {
    override fun get(): Any {
        val moshi = moshiProvider.get()
        return ResultCallAdapterFactory(moshi)
    }
}
