package unnamed;

import android.content.Context;

/** A part of a screen that follows its life: it keeps the context and the screen it reports to. */
public abstract class ManagedComponent<V extends PresenterView> {
    public Context context;
    public V target;

    public ManagedComponent(Context context, V target) {
        this.context = context;
        this.target = target;
    }

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();
}
