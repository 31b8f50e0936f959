/*
 * Answers through reflection whether a class itself declares a method with a given name and
 * parameter types, and keeps each answer in a static map so repeat checks skip reflection. The two
 * object helpers run the check on an object's runtime class for a no-argument onRenderFail or
 * onRenderSuccess, and return false for null.
 */
package com.qq.ads.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于判断某个方法是否存在
 * <p>
 * 此类使用反射，同时对是否存在的结果做缓存
 */
public class a {

    /**
     * Keys look like com.x.Foo#m_java.lang.String; entries are never removed, so the first answer
     * for a key is reused from then on.
     */
    public static final Map<String, Boolean> 哳屹嘎灳 = new HashMap<>();

    public static boolean 哳屹嘎灳(Class clazz, String method, Class... paramsClazz) {
        String key;
        if (clazz == null) {
            key = "";
        } else {
            StringBuilder builder = new StringBuilder();
            builder
                .append(clazz.getName())
                .append("#")
                .append(method);
            for (Class cla : paramsClazz) {
                builder.append("_").append(cla.getName());
            }
            key = builder.toString();
        }

        Boolean result = 哳屹嘎灳.get(key);
        if (result == null) {
            try {
                // getDeclaredMethod ignores inherited methods, so a method declared only in a
                // superclass is cached as false.
                clazz.getDeclaredMethod(method, paramsClazz);
                哳屹嘎灳.put(key, true);
                return true;
            } catch (NoSuchMethodException e) {
                哳屹嘎灳.put(key, false);
                return false;
            }

        } else {
            return Boolean.TRUE.equals(result);
        }
    }

    public static boolean a(Object obj) {
        return obj != null && 哳屹嘎灳(obj.getClass(), "onRenderFail");
    }

    public static boolean b(Object obj) {
        return obj != null && 哳屹嘎灳(obj.getClass(), "onRenderSuccess");
    }

}
