/*
 * Shows a long custom toast with a permission hint, placed relative to a screen rectangle.
 * initToast must run first to build the toast and its views. showAt places and shows the toast,
 * then fills in the text for the permission type. cancel hides the toast but keeps it for reuse,
 * while release drops it so a later initToast builds a new one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;

public class PermissionToast implements ToastController {

    public Toast toast;
    public TextView tipsView;
    public View rootView;

    @Override
    public void initToast(Context context){
        // Later calls do nothing while a toast exists, so the first context passed is the one
        // used.
        if(toast != null){
            return;
        }
        if(context == null){
            return;
        }
        toast = new Toast(context);
        rootView= LayoutInflater.from(context).inflate(R.layout.permission_toast_layout,null);
        toast.setView(rootView);
        tipsView = (TextView) rootView.findViewById(R.id.tips_textview);
        toast.setDuration(Toast.LENGTH_LONG);
    }

    @Override
    public void showAt(Rect rect, int type){
        if(rect == null){
            return;
        }
        if(toast == null){
            return;
        }

        // The offset is measured from the vertical center. With screen height 2000 and rect.bottom
        // 1200, it is -(1000 - 1200) = 200, which moves the toast 200 px down.
        toast.setGravity(Gravity.CENTER_VERTICAL,0,-(ScreenMetrics.getScreenHeight()/2-rect.bottom));
        toast.show();
        // The text is set after show(). An unknown type returns early and leaves whatever text the
        // view already held.
        if(tipsView != null){
            int iconResId = getTipResId(type);
            if(iconResId == -1)
                return;
            tipsView.setText(Html.fromHtml(rootView.getContext().getString(iconResId)));
        }
    }

    @Override
    public void cancel(){
        if(toast != null){
            toast.cancel();
        }
    }

    @Override
    public void release(){
        if(toast != null){
            toast.cancel();
            toast = null;
            // tipsView keeps its old reference until initToast replaces it.
            rootView = null;
        }
    }

    /**
     * Maps permission type codes to tip string resources. Any code not listed returns -1, which
     * showAt treats as no text.
     */
    public static int getTipResId(int Permission){
        switch (Permission){
            case 1:
                return R.string.float_window_desc;
            case 2:
                return R.string.notification;
            case 3:
                return R.string.auto_start;
            case 10:
                return R.string.allow_notification;
            case 100:
                return R.string.bg_start_activity;
            case 31:
                return R.string.write_settings;
            case 32:
                return R.string.lock_screen_display;
            default:
                return -1;
        }
    }
}
