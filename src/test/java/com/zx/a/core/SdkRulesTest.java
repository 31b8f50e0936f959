package com.zx.a.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.test.core.app.ApplicationProvider;

import com.zx.sdk.api.ZXID;
import com.zx.sdk.api.ZXIDChangedListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Rules the SDK's jobs rest on. (Its hidden keys are empty strings now, so the JSON here uses "".) */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void changeListenersHearOneSuccessfulRefreshAndAreThenDropped() {
        IdChangeDispatcher dispatcher = new IdChangeDispatcher();
        List<ZXID> heard = new ArrayList<>();
        ZXIDChangedListener listener = heard::add;
        dispatcher.listeners.put("app", new LinkedList<>(List.of(listener)));
        dispatcher.listeners.put("other", new LinkedList<>(List.of(listener)));

        dispatcher.onResponse("{\"\":1}");
        assertTrue(heard.isEmpty());
        assertTrue(dispatcher.listeners.isEmpty());

        dispatcher.listeners.put("app", new LinkedList<>(List.of(listener)));
        dispatcher.onResponse("{\"\":0}");
        dispatcher.onResponse("{\"\":0}");
        assertEquals(1, heard.size());
        assertNotNull(heard.get(0));
        assertNull(dispatcher.parseResponse("app", ""));
    }

    @Test
    public void syncIsSkippedOnlyWhileTheServersExpiryHasNotPassed() {
        ConfigStore.expiryJson = null;
        assertFalse(ExpiryChecker.isCacheValid());
        ConfigStore.expiryJson = "{\"\":3600}";
        ConfigStore.lastTime = System.currentTimeMillis() - 60_000L;
        assertTrue(ExpiryChecker.isCacheValid());
        ConfigStore.lastTime = System.currentTimeMillis() - 2 * 3600_000L;
        assertFalse(ExpiryChecker.isCacheValid());
    }

    @Test
    public void storedEventsComeBeforeBufferedOnesUpToAHundred() throws Exception {
        EventBuffer buffer = new EventBuffer();
        buffer.events.put("new1").put("new2");
        JSONArray stored = new JSONArray();
        for (int i = 0; i < 99; i++) {
            stored.put("old" + i);
        }
        buffer.loadEvents(stored.toString());
        assertEquals(100, buffer.events.length());
        assertEquals("old0", buffer.events.get(0));
        assertEquals("new1", buffer.events.get(99));
    }

    @Test
    public void aRefreshCountsTheLaunchAndTellsTheModuleWhenTheSyncFails() {
        StorageManager.Holder.INSTANCE = new StorageManager(new SecureCacheStore());
        ConfigStore.isEnabled = false;
        IdManager manager = new IdManager();
        List<String> messages = new ArrayList<>();
        manager.listener = (type, message) -> messages.add(message);
        int launches = NetworkInfo2.Holder.INSTANCE.count;

        try {
            new IdRefreshTask(manager).run();
            fail("refresh before the module was initialized");
        } catch (IllegalStateException expected) {
        }
        assertEquals(launches + 1, NetworkInfo2.Holder.INSTANCE.count);
        assertTrue(messages.isEmpty());

        manager.initialized.set(true);
        new IdRefreshTask(manager).run();
        assertEquals(launches + 2, NetworkInfo2.Holder.INSTANCE.count);
        assertNotNull(NetworkInfo2.Holder.INSTANCE.uuid);
        assertEquals(1, messages.size());
    }

    @Test
    public void aResponseBodyMustHaveItsAnnouncedLength() throws Exception {
        byte[] three = {1, 2, 3};
        assertEquals(3, ResponseBody.create(null, -1, new ByteArrayInputStream(three)).bytes().length);
        assertEquals(3, ResponseBody.create(null, 3, new ByteArrayInputStream(three)).bytes().length);
        try {
            ResponseBody.create(null, 5, new ByteArrayInputStream(three)).bytes();
            fail("short body accepted");
        } catch (IOException expected) {
        }
    }

    @Test
    public void theDrmIdTaskAlwaysAnswers() {
        List<String> ids = new ArrayList<>();
        new DeviceIdTask(ids::add).run();
        assertEquals(1, ids.size());
        assertNotNull(ids.get(0));
    }

    public static class UnregisteredTable extends SqliteHelper {
        @Override
        public String getDbName() {
            return "test";
        }

        @Override
        public String getDbDescription() {
            return "test";
        }
    }

    @Test
    public void tablesAreHandedOutOnlyOnceRegistered() throws Exception {
        ModuleManager.init(ApplicationProvider.getApplicationContext(), DefaultEventSource.class, SecureCacheStore.class);
        SecureCacheStore store = ModuleManager.getComponent(DefaultEventSource.class, SecureCacheStore.class);
        assertSame(store, ModuleManager.getComponent(DefaultEventSource.class, SecureCacheStore.class));
        assertNotNull(store.helper);
        try {
            ModuleManager.getComponent(DefaultEventSource.class, UnregisteredTable.class);
            fail("unregistered table handed out");
        } catch (RuntimeException expected) {
        }
    }
}
