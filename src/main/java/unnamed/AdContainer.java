package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xiang.yun.component.views.style.INativeAdRender;

/** Where an ad goes: the view group it is shown in, and the factory of the renders of native ads. */
public class AdContainer {
    /** Makes the render that lays out a native ad in a parent view. */
    public interface RenderFactory {
        INativeAdRender create(int type, Context context, ViewGroup parent, NativeAdItem<?> item);
    }

    private ViewGroup containerView;
    private RenderFactory renderFactory;

    public void attach(ViewGroup group) {
        containerView = group;
    }

    public void setContainer(ViewGroup group) {
        attach(group);
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    public void setRenderFactory(RenderFactory factory) {
        renderFactory = factory;
    }

    public void setNativeAdRenderFactory(RenderFactory factory) {
        setRenderFactory(factory);
    }
}
