/*
 * A presenter that keeps a view and only a weak reference to its context. It registers itself with
 * the ProviderRegistry for that context as soon as it is built. release() drops every field, so
 * getView, getListener and the registry reference all become null afterwards.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextPresenter {

   public ProviderRegistry manager;
   public BaseView view;
   /**
    * Weak, so the presenter does not by itself keep the context reachable.
    */
   public WeakReference<Context> contextRef;

   public ContextPresenter.ProgressListener listener = null;

   public ContextPresenter(Context context, BaseView view) {
      this.contextRef = new WeakReference<>(context);
      this.view = view;
      this.manager = ProviderRegistry.getInstance(context);
      // Registration happens inside the constructor, before any progress listener can be set.
      this.manager.register(this);
   }

   public BaseView getView() {
      return this.view;
   }

   public void setListener(ContextPresenter.ProgressListener listener) {
      this.listener = listener;
   }

   public void release() {
      this.listener = null;
      this.manager = null;
      this.contextRef = null;
      this.view = null;
   }

   public ContextPresenter.ProgressListener getListener() {
      return this.listener;
   }

   public interface ProgressListener {
      void onProgress(int progress);
   }
}
