/*
 * Work request whose builder sets the work spec's input merger to OverwritingInputMerger. Inputs
 * from prerequisite work are then combined so that a later value replaces an earlier one under the
 * same key.
 */
package unnamed

import androidx.work.OverwritingInputMerger

class OverwritingWorkRequest : WorkRequestBase {

    class Builder(workerClass: Class<out androidx.work.ListenableWorker>) :
        WorkRequestBase.Builder<Builder, OverwritingWorkRequest>(workerClass) {

        init {
            workSpec.inputMerger = OverwritingInputMerger::class.java.name
        }

        override fun build(): OverwritingWorkRequest {
            return OverwritingWorkRequest(this)
        }

        /**
         * Lets the base builder's chained setters return this concrete Builder type.
         */
        override fun self(): Builder {
            return this
        }
    }

    constructor(builder: Builder) : super(
        builder.id,
        builder.workSpec,
        builder.tags,
    )
}
