package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult> implements Consumer<TContinuationResult>,

  Lifecycle2, 
  Disposable2, 
  OnCanceledListener

  {

  public final      Executor                                    executor;
  public final      Continuation3<TResult, TContinuationResult> function;
  public final      TaskCompletionSource<TContinuationResult>   completer;


  /**
   * Called when this task was successful.
   *
   * @param result The result returned from this task.
   */
  @Override
  public final void onSuccess(TContinuationResult result) {
    completer.setResult(result);
  }

  @Override
  public final void onComplete(@NonNull ResultTask task) {
    executor.execute(new ContinuationRunnable(this, task));
  }


  public ContinuationListener(@NonNull Executor executor, @NonNull Continuation3<TResult, TContinuationResult> continuation,
      @NonNull TaskCompletionSource<TContinuationResult> completer) {
    this.executor = executor;
    this.function = continuation;
    this.completer = completer;
  }

  /**
   * Called when the task failed.
   *
   * @param exception The exception thrown during the task to cause failure.
   */
  @Override
  public final void onFailure(@NonNull Exception exception) {
    completer.setException(exception);
  }


  @Override
  public final void onCanceled() {
    completer.setCanceled();
  }

  /**
   * Returns the continuation of the given listener.
   */
  public static Continuation3 getContinuation(ContinuationListener listener) {
    return listener.function;
  }
}
