/*
 * Dialog that inflates its layout once, in the constructor, and installs that view as content in
 * onCreate. By default it uses the customDialog theme. onStop sets the stopped flag, and this
 * class never clears it. show and dismiss swallow any exception thrown by the base Dialog, so
 * callers see no failure from them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calvevan.major.business.R;

/**
 * Dialog showing a layout inflated from the given resource; errors from show and dismiss are ignored.
 */
public class LoadingDialog extends Dialog {

    public View mContentView;
    public int mLayoutId;
    public boolean stopped;

    public LoadingDialog(Activity context, int layout) {
        this(context, R.style.customDialog, layout);
    }

    public LoadingDialog(Activity context, int themeId, int layout) {
        super(context, themeId);
        this.mLayoutId = layout;
        // Inflated with a null parent, so layout params on the XML root are not applied.
        this.mContentView = LayoutInflater.from(getContext()).inflate(layout, null);
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onStop() {
        // Set before delegating, so the flag is already true while the base class handles the
        // stop.
        stopped = true;
        super.onStop();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // ignored
        }
    }
}
