package unnamed;

import com.xiang.yun.component.views.style.INativeAdRender;

/** A native-ad render as a GDT loader hands it on: the render it was given. */
public class NativeRenderWrapper implements INativeAdRender {
    public final INativeAdRender render;

    public NativeRenderWrapper(INativeAdRender render) {
        this.render = render;
    }
}
