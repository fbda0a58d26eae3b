/*
 * Implements ux4 and passes every nz6 call on to the given flowable.
 */
package unnamed

class FlowableWrapper(private val flowable: w63<ux4.a>, scheduler: i58) :
    ux4, nz6<ux4.a> by flowable
