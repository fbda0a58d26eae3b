/*
 * Wraps a package fragment as a source element. toString prints the fragment followed by its class
 * map keys.
 */
package unnamed

class PackageFragmentSource(@JvmField val packageFragment: PackageFragment) : SourceElement {
    override fun ensureSource() {
        SourceFile.NO_SOURCE_FILE
    }

    override fun toString(): String {
        return packageFragment.toString() + ": " + packageFragment.classMap.keys
    }
}
