/*
 * Reflection helpers: class and declared-field lookups that return null instead of throwing, a raw
 * field read, and a conversion of a bean into a map. getStringMap calls getObjectMap, which walks
 * the object's own declared fields and calls each field's public getter whose name starts with
 * get. It keeps only non-empty String, Integer, Double, Long and Boolean values, and getStringMap
 * then turns those values into strings. A failure on one field is logged or printed and the walk
 * moves on to the next field, so the result can hold fewer entries than the bean has fields.
 */
package com.torrarex.www.xiangbc.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ReflectionUtil {
    private static final String TAG = ReflectionUtil.class.getSimpleName();

    private ReflectionUtil() {
    }

    /**
     * Returns null rather than throwing when the class cannot be loaded, so callers must check the
     * result for null.
     */
    public static Class<?> tryGetClassForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Only fields declared directly on clazz are found, not inherited ones; a missing field is
     * logged and null is returned.
     */
    public static Field tryGetDeclaredField(Class<?> clazz, String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            return field;
        } catch (NoSuchFieldException e) {
            Dog.d(e.getLocalizedMessage(), String.format("Could not retrieve %s field from %s", fieldName, clazz));
            return null;
        }
    }

    /**
     * Field.get needs a non-null instance for an instance field and ignores it for a static one; a
     * private field must be made accessible first, otherwise the IllegalAccessException is
     * rethrown as an unchecked exception.
     */
    public static Object getFieldValue(Field field, Object instance) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 将一个javabean对象转换成一个Map<String, String> 本方法只能接受 只有基本数据类型以及基本数据类型对应的包装类的bean
     */
    public static HashMap<String, String> getStringMap(Object obj) {
        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, Object> map = getObjectMap(obj);
        if (map.size() > 0) {
            Iterator itroator = map.entrySet().iterator();
            while (itroator.hasNext()) {
                //遍历获取键值对,并转为String类型
                Map.Entry entry1 = (Map.Entry) itroator.next();
                if (entry1.getValue() != null) {
                    // Values become strings through String.valueOf, so Integer 5 gives "5" and
                    // Boolean true gives "true"; a null value is skipped rather than stored as
                    // "null".
                    map1.put((String) entry1.getKey(), String.valueOf(entry1.getValue()));
                }
            }
            map.clear();
        }
        return map1;

    }

    /**
     * 将一个javabean对象转换成一个Map<String, Object> 本方法只能接受 只有基本数据类型以及基本数据类型对应的包装类的bean
     */
    private static HashMap<String, Object> getObjectMap(Object obj) {
        HashMap<String, Object> map = new HashMap<>();
        if (obj == null) {
            return map;
        }

        // getDeclaredFields covers only the runtime class itself, so fields declared on
        // superclasses are never included.
        Field[] field = obj.getClass().getDeclaredFields();// 获取实体类的所有属性，返回Field数组

        if (field.length == 0) {
            return map;
        }
        String[] fieldNames = new String[field.length];
        String[] type = new String[field.length];

        for (int i = 0; i < field.length; i++) {
            fieldNames[i] = field[i].getName();
            // The branches below compare against this text, e.g. "class java.lang.Integer" for an
            // Integer field; a primitive int field yields "int", matches no branch and is only
            // logged.
            type[i] = field[i].getGenericType().toString();
            field[i].setAccessible(true);

            String typeOfField = type[i];
            String nameOfField = fieldNames[i];

            String nameof = nameOfField.substring(0, 1);
            // Upper-cases the first letter to build the getter name, so a field "name" leads to a
            // lookup of getName(). getMethod finds only public methods, and a Boolean field needs
            // a getter starting with get, not one starting with is.
            String getterMethodName = nameOfField.replaceFirst(nameof, nameof.toUpperCase());// 首字母大写

            try {
                Class temp = obj.getClass();
                Method method = temp.getMethod("get" + getterMethodName);// 获取getter方法
                /**
                 * 只转换 String 以及 Integer、Double、Long、Boolean 类型
                 */

                if (typeOfField.equals("class " + String.class.getName())) {
                    String str = (String) method.invoke(obj);// 调用getter方法获取属性值
                    // Null and empty strings are both left out of the map.
                    if (!TextUtils.isEmpty(str)) {
                        map.put(nameOfField, str);
                    } else {
                        Dog.e("Type: " + typeOfField + ", Name = " + nameOfField + ", Value isEmpty");
                    }

                } else if (typeOfField.equals("class " + Integer.class.getName())) {
                    Integer value = (Integer) method.invoke(obj);
                    if (null != value) {
                        map.put(nameOfField, value);
                    } else {
                        Dog.e("Type: " + typeOfField + ", Name = " + nameOfField + ", Value == null");
                    }

                } else if (typeOfField.equals("class " + Double.class.getName())) {
                    Double value = (Double) method.invoke(obj);
                    if (null != value) {
                        map.put(nameOfField, value);
                    } else {
                        Dog.e("Type: " + typeOfField + ", Name = " + nameOfField + ", Value == null");
                    }

                } else if (typeOfField.equals("class " + Long.class.getName())) {
                    Long value = (Long) method.invoke(obj);
                    if (null != value) {
                        map.put(nameOfField, value);
                    } else {
                        Dog.e("Type: " + typeOfField + ", Name = " + nameOfField + ", Value == null");
                    }
                } else if (typeOfField.equals("class " + Boolean.class.getName())) {
                    Boolean value = (Boolean) method.invoke(obj);
                    if (null != value) {
                        map.put(nameOfField, value);
                    } else {
                        Dog.e("Type: " + typeOfField + ", Name = " + nameOfField + ", Value == null");
                    }

                } else {

                    Dog.e("Type: " + typeOfField + ", Name = " + nameOfField + ", Value 未提取");
                }

            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                // A missing getter or a failing call only prints a stack trace, so that field is
                // dropped and the loop continues with the next one.
                e.printStackTrace();
            }

        }

        Dog.e(TAG, "getObjectMap: " + map);
        return map;
    }
}
