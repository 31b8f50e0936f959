/*
 * Chooses which special permissions the app asks the user to grant, by ROM and Android version,
 * keeps them in shared static lists, and opens PermissionListActivity to show them.
 * loadPermissions fills the lists. It loads a config through PermissionMatcher and builds
 * selectedPermissions and allPermissions either from the config's id lists, looked up in
 * RomPermissionManager's permission map, or from built-in defaults. It then hands allPermissions
 * to RomPermissionManager.setup and sets loaded. The launch methods send one of those lists as a
 * parcelable extra, and getPermissionStates and areAllGranted check each selected id through
 * PermissionChecker2. The device checks decide which of the ids 1, 31, 32, 100, 3 and 2 are
 * included, always in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper4 {
    public static final String TAG = PermissionHelper4.class.getSimpleName();
    /**
     * Intent extra keys: PERMISSION_LIST_KEY carries a permission list to PermissionListActivity,
     * and POSITION_KEY carries the int from startPositionPermissionList.
     */
    public static final String PERMISSION_LIST_KEY = StringDecoder.decode("");
    public static final String POSITION_KEY = StringDecoder.decode("");

    // 在权限列表界面中显示的权限
    public static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();

    // 所有权限（包括默认权限）
    public static ArrayList<AutoPermission> allPermissions = new ArrayList<>();

    // 按分组存放的权限名称列表
    public static Map<String, List<String>> romPermissionMap = new HashMap<>();

    public static List<String> pendingPermissions = new ArrayList<>();
    /**
     * Set to true only as the last step of the loadPermissions callback and never set back to
     * false; isLoaded reports it.
     */
    public static boolean loaded = false;

    static {
        // Fills romPermissionMap once at class load with four named groups: two names in the
        // first, five in the second, and three in the third.
        List<String> firstGroup = new ArrayList<>();
        firstGroup.add(StringDecoder.decode(""));
        firstGroup.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), firstGroup);

        List<String> secondGroup = new ArrayList<>();
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        // The second group gets two more names on API 26 and above, so it has five or seven
        // entries depending on the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            secondGroup.add(StringDecoder.decode(""));
            secondGroup.add(StringDecoder.decode(""));
        }
        romPermissionMap.put(StringDecoder.decode(""), secondGroup);

        List<String> thirdGroup = new ArrayList<>();
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), thirdGroup);

        // 仅在 Android 10 及以上加入
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<String> fourthGroup = new ArrayList<>();
            fourthGroup.add(StringDecoder.decode(""));
            romPermissionMap.put(StringDecoder.decode(""), fourthGroup);
        }
    }

    /**
     * Takes the instances already held in RomPermissionManager's map, not new objects, and returns
     * a new list on each call. An id the map lacks is skipped silently. For example, on MIUI at
     * API 28 with every id present and isEmui false, the result is ids 1, 31, 32, 100.
     */
    public static ArrayList<AutoPermission> getAvailablePermissions() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();
        Map<Integer, AutoPermission> permissionMap = RomPermissionManager.getInstance().getPermissionMap();
        if (permissionMap.containsKey(1)) {
            permissions.add(permissionMap.get(1));
        }
        if (permissionMap.containsKey(31)) {
            permissions.add(permissionMap.get(31));
        }
        if (isSpecialDevice()) {
            if (permissionMap.containsKey(32)) {
                permissions.add(permissionMap.get(32));
            }
        }
        if (isBackgroundPermissionSupported()) {
            if (permissionMap.containsKey(100)) {
                permissions.add(permissionMap.get(100));
            }
        }
        if (isRestrictedDevice()) {
            if (permissionMap.containsKey(3)) {
                permissions.add(permissionMap.get(3));
            }
        }
        // Unlike getDefaultPermissions, which always adds id 2, this adds id 2 only below API 26
        // or on EMUI.
        if (isPreOreoOrCompatible()) {
            if (permissionMap.containsKey(2)) {
                permissions.add(permissionMap.get(2));
            }
        }
        return permissions;
    }

    public static boolean isPreOreoOrCompatible() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || RomDetector2.isEmui();
    }

    /**
     * Checks only selectedPermissions, so it returns true when that list is empty, for example
     * before loadPermissions has run its callback.
     */
    public static boolean areAllGranted() {
        Map<Integer, Boolean> stat = PermissionHelper4.getPermissionStates(RomPermissionManager.getInstance().getAppContext());
        for (Map.Entry<Integer, Boolean> entry : stat.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    public static Map<Integer, Boolean> getPermissionStates(Context context) {
        Map<Integer, Boolean> permissionStates = new HashMap<>();
        for (AutoPermission autoPermission : selectedPermissions) {
            // Only a status of exactly 3 counts as granted, and any other value maps to false.
            // Duplicate ids in the list collapse into one map entry.
            boolean isGranted = PermissionChecker2.checkPermissionStatus(context, autoPermission.getId(), 2) == 3;
            permissionStates.put(autoPermission.getId(), isGranted);
        }
        return permissionStates;
    }

    /**
     * True on every MIUI device, or on isOtherRomD devices at API 24 and above.
     */
    public static boolean isBackgroundPermissionSupported() {
        if (RomDetector2.isMiui()) {
            return true;
        }
        return RomDetector2.isOtherRomD() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    /**
     * Passes the shared static list itself, so changes made to selectedPermissions before the
     * intent is built are what gets sent. Note that the argument order here (flag, code) differs
     * from startAllPermissionList (code, flag).
     */
    public static void startSelectedPermissionList(Activity activity, boolean isOpenedFromSettings, int requestCode) {
        Intent i = new Intent(activity, PermissionListActivity.class);
        i.putParcelableArrayListExtra(PERMISSION_LIST_KEY, selectedPermissions);
        i.putExtra(ArgKeys.OPENED_FROM_SETTINGS, isOpenedFromSettings);
        activity.startActivityForResult(i, requestCode);
    }

    public static void startAllPermissionList(Activity activity, int requestCode, boolean isOpenedFromSettings) {
        Intent i = new Intent(activity, PermissionListActivity.class);
        i.putParcelableArrayListExtra(PERMISSION_LIST_KEY, allPermissions);
        i.putExtra(ArgKeys.OPENED_FROM_SETTINGS, isOpenedFromSettings);
        // Only the all-permissions launches set this boolean extra; the selected-list launches
        // leave it unset.
        i.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Returns true on MIUI and on isOtherRomD devices, except for the specific models matched
     * below; every other ROM gets false. A null model counts as not excluded.
     */
    public static boolean isSpecialDevice() {
        if (RomDetector2.isOtherRomD()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            // 命中以下任一机型时返回 false
            switch (model.hashCode()) {
                // Each case value must be the String.hashCode of the model compared on the next
                // line. The equals check is needed because different strings can share a hash, and
                // a hash hit with a different model still returns true. Adding a model needs both
                // a case and its equals.
                case -1699311443:
                    return !model.equals(StringDecoder.decode(""));
                case -1641714572:
                    return !model.equals(StringDecoder.decode(""));
                case 222278200:
                    return !model.equals(StringDecoder.decode(""));
                case 341571998:
                    return !model.equals(StringDecoder.decode(""));
                case 341572122:
                    return !model.equals(StringDecoder.decode(""));
                case 341573920:
                    return !model.equals(StringDecoder.decode(""));
                case 1673585583:
                    return !model.equals(StringDecoder.decode(""));
                case 1673585586:
                    return !model.equals(StringDecoder.decode(""));
                case 1673586441:
                    return !model.equals(StringDecoder.decode(""));
                case 1673586497:
                    return !model.equals(StringDecoder.decode(""));
                case 1809209101:
                    return !model.equals(StringDecoder.decode(""));
                case 1835072703:
                    return !model.equals(StringDecoder.decode(""));
                case 1862673438:
                    return !model.equals(StringDecoder.decode(""));
                case 1996052733:
                    return !model.equals(StringDecoder.decode(""));
                case 1997994914:
                    return !model.equals(StringDecoder.decode(""));
                default:
                    return true;
            }
        } else if (RomDetector2.isMiui()) {
            return true;
        }
        return false;
    }

    /**
     * Fragment可启动PermissionListActivity的快捷方式
     *
     * @param isOpenedFromSettings 是否从设置页进入
     * @param requestCode          onActivityResult返回码
     */
    public static void startFragmentSelectedList(Fragment fragment, boolean isOpenedFromSettings, int requestCode) {
        // Uses fragment.startActivityForResult, so the result is delivered to the fragment's
        // onActivityResult and not only to its host activity.
        Intent i = new Intent(fragment.getActivity(), PermissionListActivity.class);
        i.putParcelableArrayListExtra(PERMISSION_LIST_KEY, selectedPermissions);
        i.putExtra(ArgKeys.OPENED_FROM_SETTINGS, isOpenedFromSettings);
        fragment.startActivityForResult(i, requestCode);
    }

    public static void startFragmentAllPermissionList(Fragment fragment, int requestCode, boolean isOpenedFromSettings) {
        Intent i = new Intent(fragment.getActivity(), PermissionListActivity.class);
        i.putParcelableArrayListExtra(PERMISSION_LIST_KEY, allPermissions);
        i.putExtra(ArgKeys.OPENED_FROM_SETTINGS, isOpenedFromSettings);
        i.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(i, requestCode);
    }

    /**
     * Sends only the position and always marks the screen as opened from settings; no permission
     * list extra is attached.
     */
    public static void startPositionPermissionList(Fragment fragment, int position, int requestCode) {
        Intent i = new Intent(fragment.getActivity(), PermissionListActivity.class);
        i.putExtra(POSITION_KEY, position);
        i.putExtra(ArgKeys.OPENED_FROM_SETTINGS, true);
        fragment.startActivityForResult(i, requestCode);
    }

    /**
     * 返回在权限列表界面中显示的权限
     */
    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

    /**
     * True only on isOtherRomD devices without auto-start support, at API 23 or below, for ids 3,
     * 32, 100 or 1. For example, id 31 on such a device gives false, and any device with
     * auto-start support gives false.
     */
    public static boolean isLegacyRequired(int id) {
        if (RomDetector2.isOtherRomD()) {
            if (RomPermissionManager.getInstance().isAutoStartSupported()) {
                return false;
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M &&
                    (id == 3 || id == 32
                            || id == 100 || id == 1)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 工厂方法，根据权限id构建对应AutoPermission对象
     */
    public static AutoPermission createPermissionById(int id) {
        // An id not listed below yields an AutoPermission with only its id set, with no name or
        // icon. Keep these name and icon pairs in step with getDefaultPermissions, which repeats
        // them.
        AutoPermission permission = new AutoPermission(id);
        switch (id) {
            case 32:
                permission.setName(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_lockscreen);
                break;
            case 100:
                permission.setName(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_background_jump);
                break;
            case 31:
                permission.setName(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_audio);
                break;
            case 1:
                permission.setName(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_float);
                break;
            case 3:
                permission.setName(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_launch);
                break;
            case 2:
                permission.setName(StringDecoder.decode(""));
                permission.setIconRes(R.mipmap.ic_permission_list_notification);
                break;
        }
        return permission;
    }

    /**
     * True on EMUI and on Flyme devices, except one Flyme model matched by hash and then by
     * equals. A null model on Flyme returns true, and any other ROM returns false.
     */
    public static boolean isRestrictedDevice() {
        if (RomDetector2.isFlyme()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }
            return !(model.hashCode() == 1209989496 && model.equals(StringDecoder.decode("")));
        } else if (RomDetector2.isEmui()) {
            return true;
        }
        return false;
    }

    /**
     * The lists and loaded change only inside the loadConfig callback, so callers should check
     * isLoaded before relying on selectedPermissions or allPermissions.
     */
    public static void loadPermissions(final Context context) {
        PermissionMatcher.loadConfig(context, config -> {
            // An empty Optional and an empty map both take the defaults branch below.
            Map<String, List<Integer>> filterPermissionMap = config.orElse(new HashMap<>());
            if (!filterPermissionMap.isEmpty()) {
                // This branch clears the existing lists in place, so references held elsewhere see
                // the new contents. The defaults branch instead assigns new lists, leaving old
                // references pointing at the previous ones.
                selectedPermissions.clear();
                allPermissions.clear();
                StringBuilder builder = new StringBuilder();
                Map<Integer, AutoPermission> permissionMap = RomPermissionManager.getInstance().getPermissionMap();
                if (RomPermissionManager.getInstance().isAutoStartSupported()) {
                    // This first config list is read only when auto-start is supported, and it
                    // then alone decides selectedPermissions. Ids missing from the permission map
                    // are skipped, and a repeated id is added twice.
                    for (Integer id : filterPermissionMap.get(StringDecoder.decode(""))) {
                        if (permissionMap.containsKey(id)) {
                            AutoPermission autoPermission = permissionMap.get(id);
                            builder.append(autoPermission.getName()).append(" ");
                            selectedPermissions.add(autoPermission);
                        }
                    }
                    String selectedString = StringDecoder.decode("") + builder.toString();
                }
                StringBuilder builder2 = new StringBuilder();
                // The second config list always fills allPermissions. Without auto-start support,
                // selectedPermissions receives the same objects in the same order.
                for (Integer id : filterPermissionMap.get(StringDecoder.decode(""))) {
                    if (permissionMap.containsKey(id)) {
                        AutoPermission autoPermission = permissionMap.get(id);
                        allPermissions.add(autoPermission);
                        if (!RomPermissionManager.getInstance().isAutoStartSupported()) {
                            selectedPermissions.add(autoPermission);
                        }
                        builder2.append(autoPermission.getName()).append(" ");
                    }
                }
                String allString = StringDecoder.decode("") + builder2.toString();
            } else {
                // Without a config, auto-start devices select from RomPermissionManager's map, and
                // others use freshly built defaults.
                if (RomPermissionManager.getInstance().isAutoStartSupported()) {
                    selectedPermissions = getAvailablePermissions();
                } else {
                    selectedPermissions = getDefaultPermissions();
                }
                // A separate getDefaultPermissions call, so allPermissions never shares objects
                // with a default selectedPermissions.
                allPermissions = getDefaultPermissions();
            }
            // setup receives allPermissions on both branches, before loaded becomes true.
            RomPermissionManager.getInstance().setup(context, allPermissions);
            loaded = true;
        });
    }

    /**
     * 获取适合当前 Android 版本与 ROM 的默认权限列表
     */
    public static ArrayList<AutoPermission> getDefaultPermissions() {
        // Builds new AutoPermission objects on each call, independent of RomPermissionManager's
        // map. Ids 1, 31 and 2 are always present, and 32, 100 and 3 depend on the device checks.
        ArrayList<AutoPermission> selectedPerms = new ArrayList<>();

        AutoPermission p = new AutoPermission(1);
        p.setName(StringDecoder.decode(""));
        p.setIconRes(R.mipmap.ic_permission_list_float);
        selectedPerms.add(p);

        p = new AutoPermission(31);
        p.setName(StringDecoder.decode(""));
        p.setIconRes(R.mipmap.ic_permission_list_audio);
        selectedPerms.add(p);

        if (isSpecialDevice()) {
            p = new AutoPermission(32);
            p.setName(StringDecoder.decode(""));
            p.setIconRes(R.mipmap.ic_lockscreen);
            selectedPerms.add(p);
        }

        if (isBackgroundPermissionSupported()) {
            p = new AutoPermission(100);
            p.setName(StringDecoder.decode(""));
            p.setIconRes(R.mipmap.ic_permission_list_background_jump);
            selectedPerms.add(p);
        }

        // Equivalent to "not a Flyme device whose model isRestrictedDevice excludes", so every
        // non-Flyme ROM gets id 3 here, while getAvailablePermissions adds it only on Flyme or
        // EMUI.
        if ((RomDetector2.isFlyme() && isRestrictedDevice()) || !RomDetector2.isFlyme()) {
            p = new AutoPermission(3);
            p.setName(StringDecoder.decode(""));
            p.setIconRes(R.mipmap.ic_permission_list_launch);
            selectedPerms.add(p);
        }

        p = new AutoPermission(2);
        p.setName(StringDecoder.decode(""));
        p.setIconRes(R.mipmap.ic_permission_list_notification);
        selectedPerms.add(p);

        return selectedPerms;
    }

    /**
     * Below API 23 this always returns true. Otherwise only PERMISSION_GRANTED counts, so an
     * app-op denial from androidx PermissionChecker also returns false.
     */
    public static boolean isPermissionGranted(final String permission, Context context)
    {
        int result = PermissionChecker.checkSelfPermission(context, permission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            result = PermissionChecker.checkSelfPermission(context, permission);
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || result == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
