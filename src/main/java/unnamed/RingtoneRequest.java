package unnamed;

import com.test.rommatch.entity.AutoPermission;

import java.util.HashMap;
import java.util.Map;

/**
 * The ROM guide's settings as the call-show module hands them to RomPermissionManager (PermissionRules): whether
 * the guide runs the auto-start page and shows its dialogs, the names reported with the device profile, the
 * guide's style code and the permissions it offers, by id.
 */
public class RingtoneRequest {
    private final boolean autoStart;
    private final boolean silent;
    private final String name;
    private final String description;
    private final String version;
    private final int code;
    private final Map<Integer, AutoPermission> permissions;

    private RingtoneRequest(Builder builder) {
        autoStart = builder.looping;
        silent = builder.silent;
        name = builder.source;
        description = builder.target;
        version = builder.path;
        code = builder.type;
        permissions = builder.permissions;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    /** Whether the guide shows its dialogs: not when the request is silent. */
    public boolean shouldShow() {
        return !silent;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public int getCode() {
        return code;
    }

    public Map<Integer, AutoPermission> getPermissions() {
        return permissions;
    }

    public static class Builder {
        private boolean looping;
        private boolean silent;
        private String source = "";
        private String target = "";
        private String path = "";
        private int type;
        private Map<Integer, AutoPermission> permissions = new HashMap<>();

        public Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setPermissions(Map<Integer, AutoPermission> permissions) {
            this.permissions = permissions;
            return this;
        }

        public RingtoneRequest build() {
            return new RingtoneRequest(this);
        }
    }
}
