package unnamed

import java.io.File

open class FileUtils : BaseFileUtils() {

    companion object {
        /**
         * Walks bottom-up so children are deleted before their directory. Every entry is still
         * tried after a failure, and an entry that no longer exists counts as deleted.
         */
        @JvmStatic
        fun File.deleteRecursively(): Boolean =
            walkBottomUp()
                .fold(true) { isVictory, f ->
                    val isFileDeleted = f.delete()
                    // после первой неудачи isVictory остаётся false,
                    // даже если дальнейшие удаления прошли успешно
                    val isStepSuccessful = isFileDeleted || !f.exists()
                    isVictory && isStepSuccessful
                }
    }
}
