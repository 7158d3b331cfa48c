/*
 * Converts objects to and from JSON through one Gson kept in a static field. That Gson is built on
 * first use with a factory that swaps in lenient readers for int, double and boolean and their
 * boxed types. getInstants hands out a shared instance. GsonString, GsonCls and GsonArray fill the
 * static gson if it is still empty, then serialize or parse. GsonToBean and GsonObjectToList2
 * chain the two: they write any object as JSON text and read it back as the requested class or
 * type. Many mismatched number or boolean fields thus become 0, 0.0, -1.0 or false instead of
 * failing the parse.
 */
package com.mellarex.zhongheper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.List;

/**
 * Gson 辅助
 */

public class GsonUtils {
    /**
     * Shared instance handed out by getInstants; GsonToBean and GsonObjectToList2 also create it
     * when it is still null.
     */
    private static GsonUtils gsonUtils = null;
    /**
     * Static, so every instance shares the one Gson built on the first conversion.
     */
    private static Gson gson = null;
    public  static  GsonUtils getInstants(){
        if(gsonUtils == null){
            synchronized (GsonUtils.class){
                if(gsonUtils == null){
                    gsonUtils = new GsonUtils();
                }
            }
        }
        return gsonUtils;
    }
    /**
     * Builds a fresh Gson on each call; only the converters below keep the result.
     */
    public Gson getGson(){
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new MyTypeAdapterFactory()).create();
        return gson;
    }
    public String GsonString(Object object){
        if (gson == null){
            gson = getGson();
        }
        return gson.toJson(object);
    }
    public <T>T GsonCls(String gsonString,Class<T> cls){
        if (gson == null){
            gson = getGson();
        }
        T t = gson.fromJson(gsonString,cls);
        return t;
    }
    public <T> List<T> GsonArray(String gsonString, Type type){
        if (gson == null){
            gson = getGson();
        }
        List<T> tList = gson.fromJson(gsonString,type);
        return  tList;
    }
    //转bean对象
    public <T>T GsonToBean(Object gsonObject,Class<T> cls){
        if(gsonUtils == null){
            gsonUtils = new GsonUtils();
        }
        // Round trip through JSON text, so any serializable value, such as a Map, can be re-read
        // as cls.
        String gsonString = gsonUtils.GsonString(gsonObject);
        T t = gsonUtils.GsonCls(gsonString,cls);
        return t;
    }


    //转list数组
    public <T> List<T> GsonObjectToList2(Object gsonObject, Type type){
        if(gsonUtils == null){
            gsonUtils = new GsonUtils();
        }
        // Same round trip as GsonToBean, but parses with a full Type so that list element types
        // survive erasure.
        String gsonString = gsonUtils.GsonString(gsonObject);
        List<T> tList = gsonUtils.GsonArray(gsonString,type);
        return tList;
    }

    public class MyTypeAdapterFactory<T> implements TypeAdapterFactory {
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Matching on the raw class covers both primitive and boxed forms; returning null for
            // every other type lets Gson use its default adapter.
            if (rawType == int.class || rawType == Integer.class) {
                return (TypeAdapter<T>) new IntNullAdapter();
            }else if(rawType == double.class || rawType == Double.class){
                return (TypeAdapter<T>) new DoubleNullAdapter();
            }else if(rawType == boolean.class || rawType == Boolean.class){
                return (TypeAdapter<T>) new BooleanNullAdapter();
            }
            return null;
        }
    }

    public class DoubleNullAdapter extends TypeAdapter<Double>{
        @Override
        public void write(JsonWriter writer, Double aDouble) throws IOException {
            writer.value(aDouble);
        }

        @Override
        public Double read(JsonReader reader) throws IOException {
            // Starts at 0.0, so a JSON null yields zero rather than null.
            Double value = 0.0;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                //null 按 0 处理
            } else if(reader.peek() == JsonToken.STRING){
                // Any quoted value, even "2.5", is consumed and mapped to -1.0.
                reader.skipValue();
                value = -1.0;
            } else {
                // nextString returns the number's literal text, which BigDecimal parses before
                // narrowing to double; for example 1e3 gives 1000.0.
                BigDecimal jsonNumber = new BigDecimal(reader.nextString());
                value = jsonNumber.doubleValue();
            }
            return value;
        }
    }

    /**
     * Declared on Number, but every read returns an Integer, which fits both int and Integer
     * fields.
     */
    public class IntNullAdapter extends TypeAdapter<Number>{
        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        @Override
        public Number read(JsonReader reader) throws IOException {
            Integer value = 0;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                //null 按 0 处理
            } else if(reader.peek() == JsonToken.BOOLEAN){
                // true maps to 1 and false to 0.
                boolean aBoolean = reader.nextBoolean();
                value = aBoolean?1:0;
            }else {
                try{
                    // nextInt also accepts a quoted integer such as "12"; a fraction such as 3.7
                    // throws NumberFormatException, and the value stays 0.
                    value = reader.nextInt();
                }catch (NumberFormatException e){
                    //无法解析为整数时跳过该值,按 0 处理
                    reader.nextString();
                }
            }
            return value;
        }
    }

    public class BooleanNullAdapter extends TypeAdapter<Boolean>{

        @Override
        public void write(JsonWriter jsonWriter, Boolean aBoolean) throws IOException {
            jsonWriter.value(aBoolean);
        }

        @Override
        public Boolean read(JsonReader reader) throws IOException {
            Boolean value = false;
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
            } else if (reader.peek() == JsonToken.STRING) {
                // A quoted value, even "true", is skipped and read as false.
                reader.skipValue();
            } else {
                try {
                    value = reader.nextBoolean();
                } catch (Exception ex) {
                    // The failed nextBoolean leaves the token unread, so peek can still check for
                    // a number.
                    if(reader.peek() == JsonToken.NUMBER) {
                        try {
                            // Any nonzero integer counts as true: 2 gives true and 0 gives false.
                            // A fraction falls into the catch and stays false.
                            int number = reader.nextInt();
                            value = number!=0;
                        }catch (NumberFormatException e){

                            reader.nextString();
                        }

                    } else {
                        reader.nextString();
                    }
                }
            }
            return value;
        }
    }


}
