package com.renrodor.qrzbt.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 使用Gson做数据解析
 */

public class GsonConvert {

    /**
     * All calls share one Gson; Gson instances can be used from several threads at once.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Holder idiom: the Gson is created on the first create() call, and class initialisation by
     * the JVM guarantees it is built only once.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    /**
     * This method serializes the specified object into its equivalent Json representation.
     * This method should be used when the specified object is not a generic type. This method uses
     * {@link Object#getClass()} to get the type for the specified object, but the
     * {@code getClass()} loses the generic type information because of the Type Erasure feature
     * of Java. Note that this method works fine if the any of the object fields are of generic type,
     * just the object itself should not be of a generic type. If the object is of generic type, use
     * {@link #toJson(Object, Type)} instead.
     *
     * @param src the object for which Json representation is to be created setting for Gson
     * @return Json representation of {@code src}.
     */
    public static String toJson(Object src) {
        return create().toJson(src);
    }

    /**
     * This method serializes the specified object, including those of generic types, into its
     * equivalent Json representation. This method must be used if the specified object is a generic
     * type. For non-generic objects, use {@link #toJson(Object)} instead.
     *
     * @param src       the object for which JSON representation is to be created setting for Gson
     * @param typeOfSrc The specific genericized type of src. You can obtain
     *                  this type by using the {@link com.google.gson.reflect.TypeToken} class. For example,
     *                  to get the type for {@code Collection<Foo>}, you should use:
     *                  <pre>
     *                  Type typeOfSrc = new TypeToken&lt;Collection&lt;Foo&gt;&gt;(){}.getType();
     *                  </pre>
     * @return Json representation of {@code src}
     */
    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * This method deserializes the specified Json into an object of the specified class. It is not
     * suitable to use if the specified class is a generic type since it will not have the generic
     * type information because of the Type Erasure feature of Java. Therefore, this method should not
     * be used if the desired type is a generic type. Note that this method works fine if the any of
     * the fields of the specified object are generics, just the object itself should not be a
     * generic type. For the cases when the object is of generic type, invoke
     * {@link #fromJson(String, Type)}. If you have the Json in a
     * {@link Reader} instead of a String, use {@link #fromJson(Reader, Class)} instead.
     *
     * @param json        the JSON from which the object is to be deserialized
     * @param classOfT    the class of T
     * @param <T>         the type of the desired object
     * @return an object of type T from the string. Returns {@code null} if {@code json} is at EOF.
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     *                             classOfT setting for Gson
     */
    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    /**
     * This method deserializes the specified Json into an object of the specified type. This method
     * is useful if the specified object is a generic type. For non-generic objects, use
     * {@link #fromJson(String, Class)} instead. If you have the Json in a
     * {@link Reader} instead of a String, use {@link #fromJson(Reader, Type)} instead.
     *
     * @param json    the JSON from which the object is to be deserialized
     * @param typeOfT The specific genericized type of src. You can obtain this type by using
     *                the {@link com.google.gson.reflect.TypeToken} class. For example, to get the type for
     *                {@code Collection<Foo>}, you should use:
     *                <pre>
     *                Type typeOfT = new TypeToken&lt;Collection&lt;Foo&gt;&gt;(){}.getType();
     *                </pre>
     * @param <T>     the type of the desired object
     * @return an object of type T from the string. Returns {@code null} if {@code json} is at EOF.
     * setting for Gson
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     *                             typeOfT
     */
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        // A wrong typeOfT only fails later, with a ClassCastException where the result is used.
        return create().fromJson(json, typeOfT);
    }


    /**
     * Reads the next JSON value from {@code reader} and convert it to an object
     * of type {@code typeOfT}. Since Type is not parameterized by T, this
     * method is type unsafe and should be used carefully
     *
     * @throws JsonIOException     if there was a problem reading from the Reader
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonSyntaxException, JsonIOException {
        // The reader is left positioned after the value it consumed.
        return create().fromJson(reader, typeOfT);
    }

    /**
     * This method deserializes the JSON read from the specified reader into an object of the
     * specified class. It is not suitable to use if the specified class is a generic type since it
     * will not have the generic type information because of the Type Erasure feature of Java.
     * Therefore, this method should not be used if the desired type is a generic type. Note that
     * this method works fine if the any of the fields of the specified object are generics, just the
     * object itself should not be a generic type. For the cases when the object is of generic type,
     * invoke {@link #fromJson(Reader, Type)}. If you have the JSON in a String form instead
     * of a {@link Reader}, use {@link #fromJson(String, Class)} instead.
     *
     * @param json     the reader producing the JSON from which the object is to
     *                 be deserialized.
     * @param classOfT the class of T
     * @param <T>      the type of the desired object
     * @return an object of type T from the string. Returns {@code null} if {@code json} is at EOF.
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     * @throws JsonIOException     if there was a problem reading from the Reader
     *                             setting for Gson
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException,
            JsonIOException {
        // Any Gson exception passes to the caller unchanged.
        return create().fromJson(json, classOfT);
    }

    /**
     * This method deserializes the JSON read from the specified reader into an object of the
     * specified type. This method is useful if the specified object is a generic type. For
     * non-genericobjects, use {@link #fromJson(Reader, Class)} instead. If you have the JSON
     * in a String form instead of a {@link Reader}, use {@link #fromJson(String, Type)}
     * instead.
     *
     * @param json    the reader producing JSON from which the object is to be deserialized
     * @param typeOfT The specific genericized type of src. You can obtain this type by using
     *                the {@link com.google.gson.reflect.TypeToken} class. For example, to get the type for
     *                {@code Collection<Foo>}, you should use:
     *                <pre>
     *                Type typeOfT = new TypeToken&lt;Collection&lt;Foo&gt;&gt;(){}.getType();
     *                </pre>
     * @param <T>     the type of the desired object
     * @return an object of type T from the json. Returns {@code null} if {@code json} is at EOF.
     * @throws JsonIOException     if there was a problem reading from the Reader
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     */
    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException,
            JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /**
     * 解析成List
     */
    public static <T> List<T> fromJson2List(String jsons, Class<T> clazz) {
        // Builds the type List<clazz> at runtime, so Gson creates clazz elements instead of
        // generic maps, which Class<List> alone could not describe.
        ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(clazz);
        return create().fromJson(jsons, parameterizedType);
    }




    /**
     * Minimal ParameterizedType for List<clazz>, with exactly one type argument.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {


        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            // The raw type List makes Gson use its collection handling for the JSON array.
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // Null because List is a top-level type, not a member of another class.
            return null;
        }
    }
}
