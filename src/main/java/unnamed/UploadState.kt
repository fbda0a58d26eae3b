/*
 * Models an upload as either an error with a message or an upload in progress with a size. Each
 * case compares and hashes by its one field, so two instances holding the same value are equal and
 * share a hash code.
 */
package unnamed

sealed class UploadState {
    class Error(val errorMessage: String): UploadState() {

        override fun toString(): String = "Error(errorMessage=$errorMessage)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun hashCode(): Int {
            return errorMessage.hashCode()
        }
    }

    class Uploading(val size: Long): UploadState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Uploading) return false

            if (size != other.size) return false

            return true
        }

        override fun hashCode(): Int {
            return size.hashCode()
        }

        /**
         * For a size of 42 this gives Uploading(size=42).
         */
        override fun toString(): String {
            return "Uploading(size=$size)"
        }
    }
}
