/*
 * Turns annotation arguments reported through visitor callbacks into ValueHolder2 values.
 * resolveAnnotation resolves the annotation class and returns an AnnotationArgumentCollector given
 * the caller's result list. ArgumentCollector converts each visited constant, enum or class
 * literal and hands it to addArgument. Arrays are buffered in ArrayValueCollector and stored only
 * at its visitEnd. Nested annotations inside arrays go through DelegatingAnnotationVisitor, which
 * appends their finished result to that buffer.
 */
package unnamed

class AnnotationDeserializer(
        val module: ModuleDescriptor,
        val notFoundClasses: NotFoundClasses,
        storageManager: LockMode<*>,
        kotlinClassFinder: ClassLoaderFinder,
) :
        AbstractAnnotationLoader<ClassIdentifier, ValueHolder2<*>>(storageManager, kotlinClassFinder) {

    var defaultValue: VersionNumber = VersionNumber.CURRENT

    val constantFactory = ConstantValueFactory(module, notFoundClasses)

    companion object {
        // Falls back to an error value when createConstantValue yields null; a null name is
        // concatenated as text, giving "Unsupported annotation argument: null".
        fun toConstantOrError(loader: AnnotationDeserializer, name: PropertyName?, value: Any?): ValueHolder2<*> =
                createConstantValue(value, loader.module) ?: ErrorValue.ErrorMessageValue("Unsupported annotation argument: " + name)
    }

    /**
     * The nested-annotation callers here pass a fresh list each time; the collector also receives
     * this loader, which asPrimary later reads back as its owner.
     */
    override fun resolveAnnotation(
            annotationClassId: ClassId, source: SourceElement,
            result: MutableList<ClassIdentifier>
    ): AnnotationArgumentCollector {
        val annotationClass = module.resolveClass(annotationClassId, notFoundClasses)
        return AnnotationArgumentCollector(this, annotationClass, annotationClassId, result, source)
    }

    /**
     * visitConstant, visitEnum and visitValue pass a converted value to addArgument;
     * visitAnnotation and visitArray return child visitors instead.
     */
    abstract inner class ArgumentCollector : AnnotationArgumentVisitor {
        override fun visitConstant(name: PropertyName?, value: ArrayClassId) {
            addArgument(name, ClassLiteralValue(value))
        }

        override fun visitEnum(name: PropertyName?, enumClassId: ClassId, enumEntryName: PropertyName) {
            addArgument(name, EnumValue(enumClassId, enumEntryName))
        }

        override fun visitAnnotation(classId: ClassId, name: PropertyName?): AnnotationArgumentVisitor? {
            val list = ArrayList<ClassIdentifier>()
            // Nested annotations are resolved with no source element into a local list, which
            // NestedAnnotationVisitor receives together with this collector and the name.
            val collector = this@AnnotationDeserializer.resolveAnnotation(classId, SourceElement.NO_SOURCE, list)
            return NestedAnnotationVisitor(collector, this, name, list)
        }

        override fun visitValue(value: Any?, name: PropertyName?) {
            addArgument(name, toConstantOrError(this@AnnotationDeserializer, name, value))
        }

        override fun visitArray(name: PropertyName?): ArrayArgumentVisitor? {
            return ArrayValueCollector(name, this)
        }

        abstract fun addArgument(name: PropertyName?, value: ValueHolder2<*>)

        /**
         * Nothing reaches the owning collector until visitEnd calls asPrimary.
         */
        inner class ArrayValueCollector(
                val key: PropertyName?,
                val primaryVisitor: ArgumentCollector
        ) : ArrayArgumentVisitor {
            inner class DelegatingAnnotationVisitor(
                    val visitor: AnnotationArgumentVisitor,
                    val arrayCollector: ArrayValueCollector,
                    val elements: ArrayList<ClassIdentifier>) :
                    AnnotationArgumentVisitor {

                override fun visitEnd() {
                    // The wrapped visitor's visitEnd runs before elements is read, and toList
                    // stores a copy, so later changes to that list don't alter the appended value.
                    visitor.visitEnd()
                    arrayCollector.values.add(TypedConstantValue(elements.toList()))
                }

                override fun visitValue(value: Any?, name: PropertyName?) {
                    visitor.visitValue(value, name)
                }

                override fun visitConstant(name: PropertyName?, value: ArrayClassId) {
                    visitor.visitConstant(name, value)
                }

                override fun visitArray(name: PropertyName?): ArrayArgumentVisitor? {
                    return visitor.visitArray(name)
                }

                override fun visitEnum(name: PropertyName?, enumClassId: ClassId, enumEntryName: PropertyName) {
                    visitor.visitEnum(name, enumClassId, enumEntryName)
                }

                override fun visitAnnotation(classId: ClassId, name: PropertyName?): AnnotationArgumentVisitor? {
                    return visitor.visitAnnotation(classId, name)
                }

            }

            val values = ArrayList<ValueHolder2<*>>()

            override fun visitValue(value: Any?) {
                // Elements have no name of their own, so error values report the array's key.
                values.add(toConstantOrError(this@AnnotationDeserializer, key, value))
            }

            override fun visitEnum(enumClassId: ClassId, enumEntryName: PropertyName) {
                values.add(EnumValue(enumClassId, enumEntryName))
            }

            override fun visitConstant(value: ArrayClassId) {
                values.add(ClassLiteralValue(value))
            }

            override fun visitAnnotation(classId: ClassId): AnnotationArgumentVisitor? {
                val list = ArrayList<ClassIdentifier>()
                val collector = this@AnnotationDeserializer.resolveAnnotation(classId, SourceElement.NO_SOURCE, list)
                return DelegatingAnnotationVisitor(collector, this, list)
            }

            override fun visitEnd() {
                asPrimary(key, primaryVisitor, values)
            }

            // Stores the array under its parameter, or, for the "value" of a repeatable
            // container, adds the nested annotations to the collected list
            private fun asPrimary(
                    name: PropertyName?,
                    primaryVisitor: ArgumentCollector,
                    elements: ArrayList<ValueHolder2<*>>
            ) {
                // The cast comes before the null check, so a primary visitor of another
                // ArgumentCollector type throws ClassCastException even for an unnamed array; an
                // unnamed array is otherwise dropped.
                val collector = primaryVisitor as AnnotationArgumentCollector
                if (name == null) return
                val parameter = findParameter(name, collector.moduleDescriptor)
                if (parameter != null) {
                    // Assignment replaces any earlier value stored for the same name.
                    collector.arguments[name] = TypedListValue(elements.toCompactList(), parameter.getType())
                } else if (collector.owner.isRepeatable(collector.annotationClassId) && name.asString() == "value") {
                    // Only TypedConstantValue elements, as DelegatingAnnotationVisitor produces
                    // for nested annotations, are kept, and each adds its value to collected.
                    val list = elements.filterIsInstance<TypedConstantValue<*>>()
                    val collected: MutableCollection<ClassIdentifier> = collector.collected as MutableCollection<ClassIdentifier>
                    for (element in list) {
                        collected.add(element.value)
                    }
                }
            }
        }
    }
}
