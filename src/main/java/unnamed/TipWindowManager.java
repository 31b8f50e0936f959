/*
 * Shows one tip at a time, made of a text and an icon, as an extra window over the current top
 * activity. The activity's WindowManager holds the view. show() always takes the URL path.
 * showInternal first dismisses any earlier tip, then inflates, fills and adds a new view. dismiss
 * removes the view only if it is still attached and then clears the weak reference. The reference
 * does not keep the view, or its activity, alive.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blizzard.tool.base.R;

import java.lang.ref.WeakReference;

public class TipWindowManager {

    public static volatile TipWindowManager instance;

    // 提示View
    public WeakReference<View> tipView;

    // 消息提示的y轴偏移量
    public static final int yOffset = SizeUtils.dp2px(100);


    public static TipWindowManager getInstance() {
        if (instance == null) {
            synchronized (TipWindowManager.class) {
                if (instance == null) {
                    instance = new TipWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示悬浮窗
     *
     * @param content  文案
     * @param iconUrl  图标 url
     */
    public void show(CharSequence content, String iconUrl) {
        // -1 means no drawable resource, because the icon comes from the URL.
        showInternal(true, content, iconUrl, -1);
    }

    /**
     * 关闭悬浮窗
     */
    public void dismiss() {
        if (tipView == null) {
            return;
        }
        WindowManager windowManager = getWindowManager();
        // removeView is called only for a view that is still attached; a non-null parent shows the
        // view was added.
        if (tipView.get() != null && tipView.get().getParent() != null && windowManager != null) {
            try {
                windowManager.removeView(tipView.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tipView.clear();
        ThreadUtils2.removeCallbacks(this::dismiss);
    }


    // 初始化LayoutParams
    public final WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.y = yOffset;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.windowAnimations = 0;
        // These flags keep the tip from taking focus or touches, so input goes to the activity
        // beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        return layoutParams;
    }

    // 获取WindowManager
    public final WindowManager getWindowManager() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        // The window service comes from the top activity, so the tip window belongs to that
        // activity. With no top activity there is no manager and nothing is shown.
        return (WindowManager) topActivity.getSystemService(StringDecoder.decode(""));
    }


    // 创建文字 / 图片类型的消息提示
    public final void showInternal(boolean isUrl, CharSequence content, String iconUrl, @DrawableRes int iconRes) {
        // 标题为空，不展示消息提示
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // 使用Url加载图片，且图标url为空，不展示消息提示
        if (isUrl && TextUtils.isEmpty(iconUrl)) {
            return;
        }
        // Any earlier tip is removed first, so at most one tip window is held.
        dismiss();
        // 创建悬浮窗View
        Activity topActivity = ActivityUtils.getTopActivity();
        tipView = new WeakReference<>(LayoutInflater.from(topActivity).inflate(R.layout.huyi_window_video_tip, null));
        // 设置消息文本内容
        TextView messageTextView = tipView.get().findViewById(R.id.tv_message);
        messageTextView.setText(content);
        // 设置图标
        ImageView iconImageView = tipView.get().findViewById(R.id.iv_icon);
        if (isUrl) {
            ImageLoader.with(topActivity).load(iconUrl).into(iconImageView);
        } else if (iconRes != -1) {
            iconImageView.setImageResource(iconRes);
        }

        // 移动到指定位置
        tipView.get().setLayoutParams(createLayoutParams());

        try {
            WindowManager windowManager = getWindowManager();
            // If no window manager is found, the view stays inflated but is never added; a later
            // dismiss only clears the reference.
            if (windowManager == null) {
                return;
            }
            // 显示悬浮窗
            windowManager.addView(tipView.get(), createLayoutParams());
        } catch (Exception e) {
            // addView failures are printed and swallowed, so show() never throws them.
            e.printStackTrace();
        }


    }


}
