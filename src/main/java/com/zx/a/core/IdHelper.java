/*
 * Picks one way of reading a device identifier when the class loads, based on the device
 * manufacturer string, and keeps it in source, which stays null when nothing matches. Each way
 * implements IdSource: it reads a content provider, calls a content provider, binds a service and
 * sends a raw Binder transaction, or calls a method on a class loaded by name. Service-based
 * sources can return an ID only after isSupported has bound the service and built a proxy, so
 * isSupported must come before getId. Availability and IDs are cached after the first attempt,
 * often in static fields shared by every instance of the same base class.
 */
package com.zx.a.core;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public class IdHelper {
    public static final IdSource source;
    public static boolean ready;
    public static Context appContext;
    public static volatile IdHelper instance;

    // Pick the ID source matching the device manufacturer.
    static {
        // The switch tests the hash of the uppercased manufacturer first and then checks equals,
        // so two names with the same hash cannot pick the wrong source. For example, a
        // manufacturer whose uppercase form hashes to 89198 and equals that case's decoded string
        // selects DefaultServiceSource. Any other name leaves selected null.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        IdSource selected = null;
        switch (manufacturer.hashCode()) {
            case -2053026509:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new DefaultServiceSource();
                }
                break;
            case -1881642058:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new PackageSignatureSource();
                }
                break;
            case -1712043046:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new LegacyServiceSource();
                }
                break;
            case -1706170181:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ReflectiveSource();
                }
                break;
            case -1134767290:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ReflectiveSource();
                }
                break;
            case -602397472:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new PackageSignatureSource();
                }
                break;
            case 89198:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new DefaultServiceSource();
                }
                break;
            case 89200:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new DefaultServiceSource();
                }
                break;
            case 2018896:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new EncodedServiceSource();
                }
                break;
            case 2255112:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ProviderUriSource();
                }
                break;
            case 2432928:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new PackageSignatureSource();
                }
                break;
            case 2634924:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ProviderUriSource();
                }
                break;
            case 68924490:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new VersionedServiceSource();
                }
                break;
            case 73239724:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ProviderFlagSource();
                }
                break;
            case 74632627:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ProviderCallSource();
                }
                break;
            case 77852109:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new ReflectiveSource();
                }
                break;
            case 630905871:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new DefaultServiceSource();
                }
                break;
            case 1670208650:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new AltServiceSource();
                }
                break;
            case 1972178256:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new VersionedServiceSource();
                }
                break;
            case 2141820391:
                if (manufacturer.equals(StringDecoder.decode(""))) {
                    selected = new VersionedServiceSource();
                }
                break;
            default:
                break;
        }
        source = selected;
    }

    /**
     * Gets the ID through a content provider call instead of a query; the getid flag makes the
     * provider lookup run at most once per instance.
     */
    public static class ProviderCallSource implements IdSource {
        public boolean available = false;
        public boolean getid = false;
        public String id = null;

        @Override
        public boolean isSupported(final Context context) {
            return true;
        }

        /**
         * Only checks whether the provider authority resolves. A thrown error counts as
         * unavailable and is cached as well, because getid is set on every path after the
         * null-context check.
         */
        @Override
        public boolean isAvailable(final Context context) {
            if (getid) {
                return available;
            }
            if (context == null) {
                return false;
            }
            try {
                final PackageManager packageManager = DeviceInfo.getPackageManager(context);
                available = packageManager != null && packageManager.resolveContentProvider(
                        StringDecoder.decode(""), 0) != null;

            } catch (final Throwable ignore) {
                available = false;
            }
            getid = true;
            return available;
        }

        /**
         * A non-empty cached id skips the provider call entirely. Any failure resets id to null,
         * so the next call tries again.
         */
        @Override
        public String getId(final Context context) {
            try {
                if (TextUtils.isEmpty(id)) {
                    final String unioInfo = StringDecoder.decode("");
                    Bundle bundleInfo = null;
                    final Uri CONTENT_URI = Uri.parse(unioInfo);
                    // From API 17 a ContentProviderClient is acquired and released after the call.
                    // Older releases fall back to ContentResolver.call, which needs no release.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        final ContentProviderClient client = context.getContentResolver()
                                .acquireContentProviderClient(CONTENT_URI);
                        if (client != null) {
                            bundleInfo = client.call(StringDecoder.decode(""), null, null);
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // On API 24 and later the client is released through a method
                                    // looked up by name on a class loaded by name; release() is
                                    // used below that level. Errors during release are ignored
                                    // because the result Bundle has already been read.
                                    final Method releaseMethod = Class.forName(StringDecoder.decode("")).getMethod(
                                            StringDecoder.decode(""));
                                    releaseMethod.invoke(client);
                                } else {
                                    client.release();
                                }
                            } catch (final Throwable ignore) {
                            }
                        }
                    } else {
                        bundleInfo = context.getContentResolver()
                                .call(CONTENT_URI, StringDecoder.decode(""), null, null);
                    }
                    if (bundleInfo == null) {
                        return id;
                    }
                    // The ID is read only when the Bundle's status int is 0. A missing key gives
                    // -1, which leaves id unchanged.
                    if (0 == bundleInfo.getInt(StringDecoder.decode(""), -1)) {
                        id = bundleInfo.getString(StringDecoder.decode(""));
                    }
                }
            } catch (final Throwable ignore) {
                id = null;
            }
            return id;
        }
    }

    /**
     * Reads a cursor from a fixed authority and path, using the query and caching logic of
     * ProviderIdSource.
     */
    public static class ProviderUriSource extends ProviderIdSource {
        public ProviderUriSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Binds like the other service sources but sends transaction code 2 instead of
     * IBinder.FIRST_CALL_TRANSACTION.
     */
    public static class AltServiceSource extends ServiceIdSource {
        public AltServiceSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""),
                    null, StringDecoder.decode(""));
        }

        @Override
        public int getCode() {
            return 2;
        }
    }

    public static class LegacyServiceSource extends ServiceIdSource {
        public LegacyServiceSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""),
                    null, StringDecoder.decode(""));
        }
    }

    /**
     * Each constructor argument is decoded twice: first by StringDecoder, then from Base64 into a
     * String in the platform default charset.
     */
    public static class EncodedServiceSource extends ServiceIdSource {
        public EncodedServiceSource() {
            super(decode(StringDecoder.decode("")),
                    decode(StringDecoder.decode("")),
                    decode(StringDecoder.decode("")),
                    decode(StringDecoder.decode("")));
        }

        @Override
        public int getCode() {
            return 2;
        }

        public static String decode(final String data) {
            return new String(Base64.decode(data, Base64.DEFAULT));
        }

    }

    /**
     * The component name is null, so isSupported targets the service by package and action instead
     * of by an explicit component.
     */
    public static class VersionedServiceSource extends ServiceIdSource {
        public VersionedServiceSource() {
            super(StringDecoder.decode(""),
                    null, StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * Overrides the three hooks that ServiceIdSource.getId passes to the transaction, so the
     * parcel carries this app's package name, its signing-certificate digest and a fixed action.
     */
    public static class PackageSignatureSource extends ServiceIdSource {
        public PackageSignatureSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
        }

        public String sig;
        public String pkg;

        @Override
        public String getAction() {
            return StringDecoder.decode("");
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public String getSignatureHash(final Context context) {
            if (TextUtils.isEmpty(sig)) {
                try {
                    if (TextUtils.isEmpty(pkg)) {
                        pkg = context.getPackageName();
                    }
                    final PackageInfo pi = DeviceInfo.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
                    if (pi.signatures != null && pi.signatures.length > 0) {
                        final Signature signature = pi.signatures[0];
                        final MessageDigest me = MessageDigest.getInstance(StringDecoder.decode(""));
                        final byte[] digest = me.digest(signature.toByteArray());
                        final StringBuilder sb = new StringBuilder();
                        for (final byte b : digest) {
                            final int v = b & 0xFF;
                            // OR-ing with 0x100 forces three hex digits, and the substring keeps
                            // the last two, which gives fixed-width lowercase hex. For example,
                            // byte -1 becomes 255, then 0x1ff, then "ff"; byte 5 becomes 0x105,
                            // then "05".
                            final String hex = Integer.toHexString(v | 0x100).substring(1, 3);
                            sb.append(hex);
                        }
                        sig = sb.toString();
                    }
                } catch (final Throwable ignore) {
                }
            }
            return sig;
        }

        @Override
        public String getPackageName(final Context context) {
            // Shares the lazy fill of pkg with getSignatureHash, so whichever runs first sets it
            // from the context.
            if (TextUtils.isEmpty(pkg)) {
                pkg = context.getPackageName();
            }
            return pkg;
        }
    }

    /**
     * The empty path makes the query URI end right after the authority and the decoded separator.
     */
    public static class ProviderFlagSource extends ProviderIdSource {
        public ProviderFlagSource() {
            super(StringDecoder.decode(""), "");
        }

        @Override
        public String getId(final Context context) {
            // The array is passed in the fourth position of query in ProviderIdSource.getId, so
            // the provider receives it as selection arguments.
            projection = new String[]{StringDecoder.decode("")};
            return super.getId(context);
        }

        /**
         * Checks that the provider resolves first; if it does, the result is cached through
         * getOAID. Otherwise it asks a second URI for a flag and counts the source as available
         * only when the flag equals a fixed decoded value.
         */
        @Override
        public boolean isAvailable(final Context context) {
            if (super.isAvailable(context)) {
                available = true;
                getOAID = true;
                return available;
            }
            final Uri uri = Uri.parse(StringDecoder.decode(""));
            try {
                final Cursor cursor = context.getContentResolver().query(uri, null, null,
                        new String[]{StringDecoder.decode("")}, null);
                // A null cursor or an empty flag returns false without setting getOAID, so the
                // flag query runs again on the next call.
                if (cursor == null) return false;
                cursor.moveToFirst();
                final int index = cursor.getColumnIndex(StringDecoder.decode(""));
                if (index >= 0) {
                    final String flag = cursor.getString(index);
                    if (TextUtils.isEmpty(flag)) {
                        return false;
                    }
                    available = StringDecoder.decode("").equals(flag);
                } else {
                    available = false;
                }

            } catch (final Throwable ignore) {
                available = false;
                return false;
            }
            getOAID = true;
            return available;
        }
    }

    /**
     * Loads a class by name and calls one of its methods, passing a Context, to get the ID; the
     * result is cached in a static field shared by all instances.
     */
    public static class ReflectiveSource implements IdSource {
        public static String mUDID;
        public Class<?> clazz = null;

        @SuppressLint("PrivateApi")
        @Override
        public boolean isAvailable(final Context context) {
            try {
                clazz = Class.forName(StringDecoder.decode(""));
                return true;
            } catch (final Throwable ignore) {
                return false;
            }
        }

        @Override
        public String getId(final Context context) {
            if (TextUtils.isEmpty(mUDID)) {
                try {
                    // A new instance is created on each uncached attempt by calling the class's
                    // no-argument constructor.
                    final Object object = clazz.newInstance();
                    final Method UDID = clazz.getMethod(
                            StringDecoder.decode(""), Context.class);
                    mUDID = String.valueOf(UDID.invoke(object, context));
                } catch (final Throwable e) {
                    mUDID = null;
                }
            }
            return mUDID;
        }

        @Override
        public boolean isSupported(final Context context) {
            return true;
        }
    }

    /**
     * Binds a specific component in a package and sets no action.
     */
    public static class DefaultServiceSource extends ServiceIdSource {
        public DefaultServiceSource() {
            super(StringDecoder.decode(""), StringDecoder.decode(""),
                    null, StringDecoder.decode(""));
        }
    }

    /**
     * Shared base for sources that bind a remote service and read the ID through one Binder
     * transaction. The latch, the availability flags and the cached id are static, so all
     * subclasses share them in one process.
     */
    public static class ServiceIdSource implements IdSource {
        /**
         * Count is one, so after the first connection calls countDown, later waits in
         * ServiceConnector.bind return at once.
         */
        public static final CountDownLatch latch = new CountDownLatch(1);
        public final String packageName;
        public final String componentName;
        public final String action;
        public final String interfaceName;
        public static boolean available;
        public static boolean getOAID;
        public static String id;
        public ServiceConnector connection;

        public ServiceIdSource(final String packageName, final String componentName, final String action, final String interfaceName) {
            this.packageName = packageName;
            this.componentName = componentName;
            this.action = action;
            this.interfaceName = interfaceName;
        }

        /**
         * Transaction code used by getId; subclasses override it to call a different method on the
         * remote interface.
         */
        public int getCode() {
            return IBinder.FIRST_CALL_TRANSACTION;
        }

        /**
         * Despite its name, this binds the service and waits for the proxy, which is the side
         * effect getId depends on. It returns the bindService result, not whether a proxy was
         * built.
         */
        @Override
        public boolean isSupported(final Context context) {
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }
            if (connection == null) {
                connection = new ServiceConnector(interfaceName, latch);
            }
            final Intent intent = new Intent();
            // An explicit component is used when a component name is given; otherwise the package
            // alone scopes the intent.
            if (TextUtils.isEmpty(componentName)) {
                intent.setPackage(packageName);
            } else {
                final ComponentName component = new ComponentName(packageName, componentName);
                intent.setComponent(component);
            }
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            return connection.bind(context, intent);
        }

        /**
         * Treats the service as present when its package is installed with a version code of at
         * least 1. A missing package throws from the lookup and returns false without caching.
         */
        @Override
        public boolean isAvailable(final Context context) {
            if (getOAID) {
                return available;
            }
            if (context == null || TextUtils.isEmpty(packageName)) {
                available = false;
            } else {
                final PackageInfo pi;
                try {
                    pi = DeviceInfo.getPackageInfo(packageName, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On API 28+ the result is returned without being cached
                        return pi != null && pi.getLongVersionCode() >= 1;
                    }
                } catch (final Throwable ignore) {
                    return false;
                }
                available = pi != null && pi.versionCode >= 1;
            }
            getOAID = true;
            return available;
        }

        @Override
        public String getId(final Context context) {
            // No transaction is attempted until a proxy exists, and a cached non-empty id is
            // returned as is.
            if (TextUtils.isEmpty(id) && connection != null && connection.proxy != null) {
                try {
                    id = connection.proxy.transact(getPackageName(context), getSignatureHash(context), getAction(), getCode());
                    // The service is unbound only after a non-empty ID arrives, so a failed read
                    // keeps the binding for a retry.
                    if (TextUtils.isEmpty(id) || connection == null) {
                        return id;
                    }
                    context.unbindService(connection);
                } catch (final Throwable ignore) {
                }
            }
            return id;
        }

        /**
         * The three hooks return null here, so RemoteIdProxy.transact writes only the interface
         * token for sources that do not override them.
         */
        public String getAction() {
            return null;
        }

        public String getSignatureHash(final Context context) {
            return null;
        }

        public String getPackageName(final Context context) {
            return null;
        }
    }

    /**
     * Base for sources that read the ID from a content provider cursor. The id and available
     * fields are static and shared across subclasses, while the getOAID cache flag belongs to each
     * instance.
     */
    public static class ProviderIdSource implements IdSource {
        public static String id;
        public static boolean available;
        public String[] projection;
        public boolean getOAID = false;
        public String authority;
        public String path;

        public ProviderIdSource(final String authority, final String path) {
            this.authority = authority;
            this.path = path;
        }

        @Override
        public boolean isSupported(final Context context) {
            return true;
        }

        @Override
        public boolean isAvailable(final Context context) {
            if (getOAID) {
                return available;
            }
            if (context == null) {
                return false;
            }
            try {
                final PackageManager packageManager = DeviceInfo.getPackageManager(context);
                available = packageManager != null && packageManager.resolveContentProvider(
                        authority, 0) != null;
            } catch (final Throwable ignore) {
                available = false;
            }
            getOAID = true;
            return available;
        }

        @Override
        public String getId(final Context context) {
            // The URI is built as a decoded prefix, then the authority, a decoded separator and
            // the path. Only the first row is read, from a column found by a decoded name.
            if (TextUtils.isEmpty(id)) {
                final Uri CONTENT_URI = Uri.parse(LogBuilder.of(StringDecoder.decode("")).append(authority)
                        .append(StringDecoder.decode("")).append(path).toString());
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(CONTENT_URI, null, null, projection, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                } catch (final Throwable ignore) {
                    // A failure, including a missing column, clears id so the next call queries
                    // again; the finally block always closes the cursor.
                    id = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return id;
        }
    }

    /**
     * Connects a bind request to a proxy: the callback stores the binder and releases the latch
     * that bind waits on.
     */
    public static class ServiceConnector implements ServiceConnection {
        public String descriptor;
        public IBinder binder;
        public CountDownLatch latch;
        public RemoteIdProxy proxy;

        public ServiceConnector(final String descriptor, final CountDownLatch latch) {
            this.descriptor = descriptor;
            this.latch = latch;
        }

        /**
         * Once a proxy exists, rebinding is skipped. Otherwise it waits at most one second for
         * onServiceConnected. If no binder arrives in time, proxy stays null, and getId will do
         * nothing until a later bind succeeds.
         */
        public boolean bind(final Context context, final Intent intent) {
            if (proxy != null) {
                return true;
            }
            try {
                final boolean bindResult = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                latch.await(1, TimeUnit.SECONDS);
                if (binder == null) {
                    proxy = null;
                } else {
                    final IInterface ifc = binder.queryLocalInterface(descriptor);
                    // A binder in the same process may return its own local interface object; a
                    // remote binder is wrapped in a new RemoteIdProxy using the same descriptor.
                    proxy = ifc instanceof RemoteIdProxy ? (RemoteIdProxy) ifc : new RemoteIdProxy(binder, descriptor);
                }
                return bindResult;
            } catch (final Throwable e) {
                return false;
            }
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            try {
                binder = service;
                latch.countDown();
            } catch (final Throwable ignore) {
            }
        }

        /**
         * Clearing both fields makes the next bind call try to bind again instead of returning
         * early.
         */
        @Override
        public void onServiceDisconnected(final ComponentName name) {
            proxy = null;
            binder = null;
        }
    }

    /**
     * Sends hand-built parcels to a remote binder so that no generated interface stub is needed.
     */
    public static class RemoteIdProxy implements IInterface {
        public IBinder binder;
        public String interfaceToken;

        public RemoteIdProxy(final IBinder binder, final String interfaceToken) {
            this.binder = binder;
            this.interfaceToken = interfaceToken;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Only non-empty arguments are written after the interface token, so the number and order
         * of strings the service receives depends on which hooks the source overrides. A remote
         * exception is rethrown by readException and turned into an empty result.
         */
        public String transact(final String pkg, final String sig, final String action, final int TX) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            String result;
            try {
                data.writeInterfaceToken(interfaceToken);
                if (!TextUtils.isEmpty(pkg)) {
                    data.writeString(pkg);
                }
                if (!TextUtils.isEmpty(sig)) {
                    data.writeString(sig);
                }
                if (!TextUtils.isEmpty(action)) {
                    data.writeString(action);
                }
                binder.transact(TX, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (final Throwable ignore) {
                // Parcels are only recycled when the transaction fails
                try {
                    data.recycle();
                    reply.recycle();
                } catch (final Exception ignored) {
                }
                result = "";
            }
            return result;
        }

    }

    /**
     * Contract for every ID strategy: isSupported prepares or confirms the mechanism, isAvailable
     * reports whether the backing package, provider or class is present, and getId returns the
     * cached or freshly read identifier, or null or empty on failure.
     */
    public interface IdSource {
        boolean isSupported(final Context context);

        boolean isAvailable(final Context context);

        String getId(final Context context);
    }

}
