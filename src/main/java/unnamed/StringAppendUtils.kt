/*
 * Appends one element, using transform when one is given, otherwise its char sequence, char or
 * toString form.
 */
package unnamed

public fun <T> Appendable.appendTo(element: T, transform : ((T) -> CharSequence)?){
    if(transform != null){
        append(transform(element))
    }else if(element == null || element is CharSequence){
        append(element as CharSequence?)
    }else if(element is Char){
        append(element)
    }else{
        append(element.toString())
    }
}
