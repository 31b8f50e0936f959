package com.zx.a.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zx.sdk.api.Callback;
import com.zx.sdk.api.PermissionCallback;
import com.zx.sdk.api.SAIDCallback;
import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK's jobs as the app starts them through SdkCore. */
@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    private final List<String> answers = new ArrayList<>();

    @Before
    public void resetSdk() {
        SdkCore.initialized.set(false);
        SdkContext.enabled.set(false);
        ConfigStore.pageSize = 1;
        ConfigStore.retryCount = -1;
        ConfigStore.deviceKey = null;
    }

    private static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadPools.InstanceHolder.instance.serialExecutor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() throws InterruptedException {
        SdkCore.init(ApplicationProvider.<Application>getApplicationContext());
        drain();
    }

    private Callback callback(String name) {
        return new Callback() {
            @Override
            public void onSuccess(String result) {
                answers.add(name + " ok " + result);
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add(name + " failed " + code);
            }
        };
    }

    private final ZXIDListener idListener = new ZXIDListener() {
        @Override
        public void onSuccess(ZXID zxid) {
            answers.add("id ok");
        }

        @Override
        public void onFailed(int code, String message) {
            answers.add("id failed " + code);
        }
    };

    private final PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onAuthorized() {
            answers.add("authorized");
        }

        @Override
        public void onUnauthorized() {
            answers.add("unauthorized");
        }
    };

    @Test
    public void initOpensTheStoreAndWaitsForTheUsersAuthorization() throws Exception {
        start();
        assertNotNull(StorageManager.Holder.INSTANCE);
        assertTrue(PermissionSupport.InstanceHolder.INSTANCE.shouldRequestPermission());
        assertFalse(SdkContext.enabled.get());
        try {
            SdkCore.getService();
            fail("service without authorization");
        } catch (RuntimeException expected) {
        }
        SdkCore.getInstance().queryId("app", idListener);
        drain();
        assertEquals(List.of("id failed 10000"), answers);
    }

    @Test
    public void refusingInTheSdksDialogKeepsTheServiceClosedAndIsNotAskedAgain() throws Exception {
        start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkCore.getInstance().checkPermission(activity, permissionCallback);
        drain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        drain();
        assertEquals(List.of("unauthorized"), answers);
        assertFalse(PermissionSupport.InstanceHolder.INSTANCE.shouldRequestPermission());
        assertFalse(PermissionSupport.InstanceHolder.INSTANCE.isGranted());

        SdkCore.getInstance().checkPermission(activity, permissionCallback);
        drain();
        assertEquals(List.of("unauthorized", "unauthorized"), answers);
    }

    @Test
    public void grantingOpensTheServiceAndSwitchingOffClosesIt() throws Exception {
        start();
        SdkCore.getInstance().grantPermission(permissionCallback);
        drain();
        assertTrue(PermissionSupport.InstanceHolder.INSTANCE.isGranted());
        assertNotNull(SdkCore.getService());
        SdkCore.getInstance().addIdChangedListener("app", zxid -> answers.add("changed"));
        drain();
        assertTrue(SdkCore.getService().dispatcher.listeners.containsKey("app"));

        SdkCore.getInstance().setEnabled(false);
        drain();
        assertFalse(PermissionSupport.InstanceHolder.INSTANCE.isGranted());
        assertFalse(PermissionSupport.InstanceHolder.INSTANCE.shouldRequestPermission());
    }

    @Test
    public void callsThatNeedTheStoreOrTheSdksServerReportFailureToTheApp() throws Exception {
        start();
        SdkCore.getInstance().grantPermission(permissionCallback);
        SdkCore.getInstance().queryId("app", idListener);
        SdkCore.getInstance().loadId(ApplicationProvider.getApplicationContext(), callback("load"));
        SdkCore.getInstance().request("http://127.0.0.1:9/ids", callback("url"));
        SdkCore.getInstance().dispatch("text", callback("seal"));
        SdkCore.getInstance().requestSaid("app", "key", "user", "1.0", "ticket", "", new SAIDCallback() {
            @Override
            public void onSuccess(String said) {
                answers.add("said ok");
            }

            @Override
            public void onFailed(int code, String message) {
                answers.add("said failed " + code);
            }
        });
        drain();
        assertEquals(List.of("id failed 10000", "load failed 10000", "url failed 10000", "seal failed 10000", "said failed 10000"), answers);
        assertNull(ConfigStore.deviceKey);
    }
}
