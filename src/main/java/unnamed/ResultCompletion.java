/*
 * Producer-side handle for one task: callers complete it with a value or an exception through the
 * setters, which delegate to the held task, and consumers read that same task through getTask.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

public class ResultCompletion<TResult> {

    public final ResultTaskImpl<TResult> task = new ResultTaskImpl<>();

    public boolean trySetResult( @Nullable TResult result) {
        return task.trySetResult(result);
    }

    public boolean trySetException(@RecentlyNonNull Exception exception) {
        return task.trySetException(exception);
    }

    public void setResult( @Nullable TResult result) {
        task.setResult(result);
    }

    @NonNull
    public ResultTask<TResult> getTask() {
        return task;
    }
}
