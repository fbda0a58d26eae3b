/*
 * Sets on the given JobInfo.Builder whether the job needs storage that is not low.
 */
package unnamed;

import android.app.job.JobInfo;

public final class JobInfoHelper {

    public static void applyRequiresStorageNotLow(
            JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

}
