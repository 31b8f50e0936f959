/*
 * Serves as the widget module's AppDialogService, registered with ARouter, by turning each service
 * call into widget work: updating or refreshing WidgetService, forwarding to WidgetHelper, opening
 * WidgetGuideActivity, sending a broadcast to TrafficRedPacketWidget, and enabling or disabling
 * eleven widget components together. Whatever the method names suggest, the bodies act on widgets
 * and not on dialogs or toasts. StateChecks.isReady decides whether the widget components are
 * turned on.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.zensaza.toolwidgets.activity.WidgetGuideActivity
import com.zensaza.toolwidgets.services.WidgetService
import com.zensaza.toolwidgets.widgets.GreenInfoWidget
import com.zensaza.toolwidgets.widgets.PacketWidget
import com.zensaza.toolwidgets.widgets.RiskWidget
import com.zensaza.toolwidgets.widgets.TrafficRedPacketWidget
import com.zensaza.toolwidgets.widgets.WiFiConnectWidget
import com.zensaza.toolwidgets.widgets.Widget4x1CallTip
import com.zensaza.toolwidgets.widgets.Widget4x1ChangeAge
import com.zensaza.toolwidgets.widgets.Widget4x1Face
import com.zensaza.toolwidgets.widgets.WidgetCall
import com.zensaza.toolwidgets.widgets.WifiLinkWidget
import com.zensaza.toolwidgets.widgets.WifiWidget

/**
 * Other modules get this instance by looking up this route path, so the path must stay in step
 * with the lookups.
 */
@Route(path = "/widget/IModuleWidgetService")
class WidgetModuleService : AppDialogService {
    /**
     * Only isUser affects anything; it is passed to WidgetService.update, and content changes
     * nothing.
     */
    override fun showToast(isUser: Boolean,content: String) {
        StringDecoder.decode("") + isUser + StringDecoder.decode("") + content
        WidgetService.update(isUser)

    }

    /**
     * Forwards the flag unchanged to WidgetHelper.setWidgetRefreshed.
     */
    override fun setDebugEnabled(enabled: Boolean) {
        WidgetHelper.setWidgetRefreshed(enabled);

    }

    /**
     * When the app is in the background nothing happens and onPrivacy is not passed on; in the
     * foreground a new WidgetHelper is created for each call.
     */
    override fun showPrivacyDialog(context: Context, agreed: Boolean, onPrivacy: () -> Unit) {
        //判断前台
        if (AppUtils.isAppForeground()) {
            WidgetHelper().requestUpdate(context,agreed,onPrivacy);
        }
    }

    override fun showUpdateDialog(
        context: Context,
        forceUpdate: Boolean
    ) {
        // forceUpdate travels as a boolean extra under a decoded key, which WidgetGuideActivity
        // must read with the same key; no new-task flag is set, so the context is expected to be
        // an Activity.
        var  intent =  Intent(context, WidgetGuideActivity::class.java);
        intent.putExtra(StringDecoder.decode(""),forceUpdate);
        context.startActivity(intent);

    }

    override fun dismissDialogs(context: Context) {
        // Setting the component makes this an explicit broadcast that reaches only the
        // TrafficRedPacketWidget receiver in this package.
        var grantedBroadcastIntent = Intent(StringDecoder.decode(""))
        grantedBroadcastIntent.component =
            ComponentName(context, TrafficRedPacketWidget::class.java)
        context.sendBroadcast(grantedBroadcastIntent)

    }
    /**
     * Result depends entirely on StateChecks.isReady, which showLoading uses to switch every
     * widget component.
     */
    fun isWidgetEnabled():Boolean{
        return StateChecks.isReady();
    }
    /**
     * Forwards to WidgetService.refresh.
     */
    override fun clearCache() {
        WidgetService.refresh();
    }

    /**
     * Does nothing, so a null context is accepted.
     */
    override fun init(context: Context?) {
    }
    /**
     * Sets all eleven widget providers to the same enabled state; isWidgetEnabled is read again
     * for each one, so if StateChecks changes during the calls, the widgets can end up in
     * different states.
     */
    override fun showLoading(context: Context) {
        StringDecoder.decode("") + isWidgetEnabled();
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, TrafficRedPacketWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, WifiWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, WifiLinkWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, GreenInfoWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, PacketWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, RiskWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, WiFiConnectWidget::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, WidgetCall::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, Widget4x1Face::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, Widget4x1CallTip::class.java), isWidgetEnabled())
        WidgetUpdater.setComponentEnabled(context, ComponentName(context, Widget4x1ChangeAge::class.java), isWidgetEnabled())


    }
}
