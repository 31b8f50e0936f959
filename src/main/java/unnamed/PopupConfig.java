package unnamed;

import android.content.Context;

import com.application.page.R;

/**
 * 弹出配置
 */
public class PopupConfig {

    /**
     * 上下文
     */
    public static Context context;

    /**
     * 弹出布局
     */
    public static int popupLayout = R.layout.popup_wp1;
    /**
     * 弹出图片
     */
    public static int popupDrawable = R.drawable.popup_sf;

}
