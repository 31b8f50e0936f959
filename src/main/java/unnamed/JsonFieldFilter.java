/*
 * Decides which properties fastjson writes during serialization. The constructor collects the
 * JSONField names declared on one AbstractBase subclass. apply then lets through every property of
 * a null object or an object of another class, drops any name in excludedFields and, when names
 * were collected, writes only those names.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    /**
     * Only fields declared directly in rootClass are scanned, because getDeclaredFields skips
     * inherited fields.
     */
    public final Set<String> fieldPaths = new HashSet<>();

    /**
     * Starts empty and is filled by callers. Exclusion is checked before the whitelist, so a name
     * in both sets is dropped.
     */
    public final Set<String> excludedFields = new HashSet<>();

    public final Class<?> rootClass;

    public JsonFieldFilter(Class<? extends AbstractBase> clazz) {
        rootClass = clazz;
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                fieldPaths.add(jsonField.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object object, String name) {
        if (object == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return true;
        }
        if (rootClass != null && !rootClass.isInstance(object)) {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return true;
        }
        if (excludedFields.contains(name)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            return false;
        }
        // An empty whitelist means no annotated field was found, so every property that is not
        // excluded is written. For example, a class without JSONField keeps all its properties.
        if (fieldPaths.size() != 0) {
            if (fieldPaths.contains(name)) {
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return true;
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return false;
        } else {
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            return true;
        }
    }
}
