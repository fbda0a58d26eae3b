/*
 * Resolves type arguments and type parameters across nested declarations. outerTypeParameters
 * walks outward from an inner classifier and cuts the flat argument list into one slice per
 * classifier. getAllTypeParameters extends a classifier's declared parameters with copies of those
 * from enclosing callables and the first enclosing class. The three function objects are the
 * filter and mapper steps of that walk.
 */
package unnamed

object TypeParameterUtils {
    // An inner classifier takes its own slice of the type arguments; the rest belongs to the outer ones.
    fun outerTypeParameters(type: GenericType, classifier: StatefulItemList?, i: Int): NestedTypeArguments? {
        if (classifier == null || ErrorTypes.isError(classifier)) return null
        // end is the exclusive bound of this classifier's slice; e.g. two declared parameters at i
        // = 1 give the slice 1 until 3, and the outer call starts at 3.
        val end = classifier.declaredTypeParameters.size + i
        if (classifier.isInner()) {
            val subList = type.typeArguments().subList(i, end)
            val outer = classifier.container() as? StatefulItemList
            return NestedTypeArguments(classifier, subList, outerTypeParameters(type, outer, end))
        }
        // A non-inner classifier takes all remaining arguments; a count other than the expected
        // one is reported but not rejected.
        if (end != type.typeArguments().size) {
            TypeArgumentChecks.reportSizeMismatch(classifier)
        }
        val subList2 = type.typeArguments().subList(i, type.typeArguments().size)
        return NestedTypeArguments(classifier, subList2, null)
    }

    // Adds the type parameters of enclosing callables and the enclosing class after the declared ones.
    fun getAllTypeParameters(classifier: StatefulItemList): List<ListItem2> {
        val collectionsKt = classifier.declaredTypeParameters
        if (classifier.isInner() || classifier.container() is CallableDescriptor) {
            // The chain of containers, minus the classifier itself, is narrowed with
            // CallableFilter and NonReceiverFilter.
            val sequence = SequenceOps.drop(SequenceFactory.generate(classifier, ItemValueMapper.instance), 1)
            val filteringSequence = SequenceOps.filter(
                PredicateSequence(
                    sequence,
                    CallableFilter
                ),
                NonReceiverFilter
            )
            val sequence2 = TypeParameterMapper
            val list = SequenceOps.toList(
                SequenceOps.flatMap(
                    filteringSequence,
                    sequence2
                )
            )
            val list2 = SequenceOps.drop(SequenceFactory.generate(classifier, ItemValueMapper.instance), 1).firstOrNull { 
                it is EnclosingClass } as? EnclosingClass
            
            var list3 = list2?.typeInfo()?.parameters()
            if (list3 == null) {
                list3 = EmptyItemList
            }
            // With nothing inherited, the declared list is returned as is.
            if (list.isEmpty() && list3.isEmpty()) return classifier.declaredTypeParameters
            // Resulting order is the declared ones, then enclosing class parameters, then callable
            // ones, e.g. [T, A, X].
            val list4 = ListOps.plus(list3, list)
            val collection = ArrayList<ListItem2>(IterableOps.sizeOrDefault(list4, 10))
            for (item in list4) {
                // Every copy receives the same index, the number of declared parameters; e.g. one
                // declared T gives 1 for each copy.
                val size = collectionsKt.size
                collection.add(CopiedTypeParameter(item, classifier, size))
            }
            return ListOps.plus(collectionsKt, collection)
        }
        return collectionsKt
    }

    object CallableFilter : (DeclarationNode) -> Boolean {
        override fun invoke(it: DeclarationNode): Boolean {
            return it is CallableDescriptor
        }
    }

    object NonReceiverFilter : (DeclarationNode) -> Boolean {
        override fun invoke(it: DeclarationNode): Boolean {
            return it !is ReceiverDeclaration
        }
    }


    object TypeParameterMapper : (DeclarationNode) -> Sequence<ListItem2> {
        override fun invoke(it: DeclarationNode): Sequence<ListItem2> {
            // The cast holds because CallableFilter has already kept only callables.
            val list = (it as CallableDescriptor).typeParameters
            return ListOps.asSequence(list)
        }
    }



}
