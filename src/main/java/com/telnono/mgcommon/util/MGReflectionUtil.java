package com.telnono.mgcommon.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection helpers.
 */
public class MGReflectionUtil {

    /**
     * @return the annotation of that type declared on the class itself, or null.
     */
    public static Annotation findAnnotation(Class<?> clazz, Class<? extends Annotation> annotationClass) {
        return clazz == null ? null : clazz.getAnnotation(annotationClass);
    }

    /**
     * @return the class of a type: the type itself, the raw type of a parameterized one, or the
     * array class of a generic array.
     */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return getRawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Class<?> component = getRawClass(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return Object.class;
    }

    /**
     * Copies every non-null field of the source onto the target (both of one class hierarchy),
     * so the source's values override the target's and the target keeps the rest.
     *
     * @return the updated target.
     */
    public static Object updateObject(Object source, Object target) {
        if (source == null) {
            return target;
        }
        if (target == null) {
            return source;
        }
        for (Class<?> clazz = target.getClass(); clazz != null && !clazz.equals(Object.class); clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                        || !field.getDeclaringClass().isInstance(source)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    if (value != null) {
                        field.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    MGLog.e("MGReflectionUtil", "Can't copy " + field, e);
                }
            }
        }
        return target;
    }
}
