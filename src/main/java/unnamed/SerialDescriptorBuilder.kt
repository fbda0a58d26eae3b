/*
 * Collects element metadata in parallel lists: index i of elementNames, elementDescriptors,
 * elementAnnotations and elementOptional describes the same element. Every element added here gets
 * no annotations and is marked required.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorBuilder(val serialName: String ) {
    var annotations: List<Annotation> = emptyList()
    val elementNames = ArrayList<String>()
    val elementNamesSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptional = ArrayList<Boolean>()

    fun addElement(elementName: String, descriptor: SerialDescriptor) {
        val annotations = emptyList<Annotation>()
        // The duplicate check runs before any list changes, so a rejected name leaves all lists
        // unchanged.
        if (!elementNamesSet.add(elementName)) {
            throw IllegalArgumentException("Element with name '$elementName' is already registered in $serialName")
        }

        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        val isOptional = false
        elementOptional.add(isOptional)
    }
}
