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

    private static int created;

    private final String id = "container-" + (++created);
    private ViewGroup containerView;
    private RenderFactory renderFactory;

    /** The container's id, which the statistics and the request state key by (the loaders know it by other names). */
    public String getId() {
        return id;
    }

    public String getTag() {
        return getId();
    }

    public String getName() {
        return getId();
    }

    public String getContent() {
        return getId();
    }

    public String getDisplayName() {
        return getId();
    }

    public String getRequestId() {
        return getId();
    }

    public ViewGroup getViewGroup() {
        return getContainerView();
    }

    /** Whether a splash ad may shrink to a floating window here when it ends; no container asks for it. */
    public boolean isClickEyeEnabled() {
        return false;
    }

    public void attach(ViewGroup group) {
        containerView = group;
    }

    public void setGroup(ViewGroup group) {
        attach(group);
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
