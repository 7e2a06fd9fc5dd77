/*
 * Reflects over a bean's fields, inherited ones included, and returns them as an insertion-ordered
 * map from field name to string value.
 */
package com.f0208.mitevia.okhttp.entity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a request bean into form fields: each declared field's name and value; null values,
 * static and synthetic fields are left out.
 */
public class NetUtil {

    public static Map<String, String> beanToMap(Object bean) {
        Map<String, String> map = new LinkedHashMap<>();
        // Walks up the class chain and stops before Object, so a subclass's fields go in first; a
        // superclass field with the same name then overwrites that entry.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                field.setAccessible(true);
                try {
                    Object value = field.get(bean);
                    // Primitive fields are boxed and never null, so an unset int is always sent as
                    // 0, and an int holding 1 becomes the string 1.
                    if (value != null) map.put(field.getName(), String.valueOf(value));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }
}
