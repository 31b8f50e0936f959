package unnamed;

import com.xiang.yun.component.views.style.IInteractionAdRender;

/** An interstitial render as a GDT loader hands it on: the render it was given. */
public class InteractionRenderWrapper implements IInteractionAdRender {
    public final IInteractionAdRender render;

    public InteractionRenderWrapper(IInteractionAdRender render) {
        this.render = render;
    }
}
