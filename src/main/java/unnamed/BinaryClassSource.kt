package unnamed

internal class BinaryClassSource(
    val binaryClass: BinaryClass,
    abiStability: AbiStability
) : PresentableSource {
    override fun logNoSourceFile() {
        SourceFiles.NO_SOURCE_FILE
    }

    /**
     * Names the source by the fully qualified class name, e.g. Class 'a.b.C'.
     */
    override fun getPresentableName() = "Class '${binaryClass.classId.toFqName().asString()}'"

    override fun toString() = "${this::class.java.simpleName}: $binaryClass"
}
