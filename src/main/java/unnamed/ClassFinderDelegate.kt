/*
 * Passes each b call to loader.r with the held result list; a does nothing.
 */
package unnamed

class ClassFinderDelegate(
  private val loader: q0<Any, q0.a<Any>>,
  private val result: ArrayList<Any>,
) : jq4.c {

  override fun a() {
  }

  override fun b(classId: z21, source: od7): jq4.a? {
    return loader.r(classId, source, result)
  }
}
