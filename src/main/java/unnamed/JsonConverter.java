/*
 * Converts between JSON text and Java objects in two ways: Gson for typed objects, and org.json
 * for untyped trees of nested HashMap and ArrayList values. parseJsonToMap parses text into a
 * JSONObject and walks it through jsonObjectToMap and jsonArrayToList, which call each other for
 * nested objects and arrays. mapToJsonString walks the other way through mapToJsonObject and
 * listToJsonArray, with toList turning plain arrays into lists first. The two public map methods
 * swallow failures, returning an empty map or an empty string instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonConverter {

    private final Gson gson = new Gson();

    public final <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public final Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public final String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Boxes each element of a primitive or String array into a new list, e.g. int[]{1, 2} gives
     * [1, 2]; any other type, including null or Object[], gives null.
     */
    private static ArrayList<?> toList(Object a) {
        ArrayList<Object> result = null;
        if (a instanceof byte[]) {
            result = new ArrayList<Object>();
            for (byte b : (byte[]) a) {
                result.add(b);
            }
        } else if (a instanceof short[]) {
            result = new ArrayList<Object>();
            for (short b : (short[]) a) {
                result.add(b);
            }
        } else if (a instanceof int[]) {
            result = new ArrayList<Object>();
            for (int b : (int[]) a) {
                result.add(b);
            }
        } else if (a instanceof long[]) {
            result = new ArrayList<Object>();
            for (long b : (long[]) a) {
                result.add(b);
            }
        } else if (a instanceof float[]) {
            result = new ArrayList<Object>();
            for (float b : (float[]) a) {
                result.add(b);
            }
        } else if (a instanceof double[]) {
            result = new ArrayList<Object>();
            for (double b : (double[]) a) {
                result.add(b);
            }
        } else if (a instanceof char[]) {
            result = new ArrayList<Object>();
            for (char b : (char[]) a) {
                result.add(b);
            }
        } else if (a instanceof boolean[]) {
            result = new ArrayList<Object>();
            for (boolean b : (boolean[]) a) {
                result.add(b);
            }
        } else if (a instanceof String[]) {
            result = new ArrayList<Object>();
            for (String b : (String[]) a) {
                result.add(b);
            }
        }
        return result;
    }

    private ArrayList<Object> jsonArrayToList(JSONArray jsonArray) {
        ArrayList<Object> resultList = new ArrayList<Object>();
        Object obj;
        int index;
        for (index = 0; index < jsonArray.length(); index++) {
            // opt gives JSONObject.NULL for a JSON null, and unlike in jsonObjectToMap that marker
            // is kept in the list rather than dropped.
            obj = jsonArray.opt(index);
            if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            } else if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            }
            resultList.add(obj);
        }

        return resultList;
    }

    private <T> HashMap<String, T> jsonObjectToMap(JSONObject json) {
        HashMap<String, T> resultHashMap = new HashMap<String, T>();
        Iterator<String> it = json.keys();
        while (it.hasNext()) {

            String key = it.next();
            Object obj = json.opt(key);
            // JSON nulls become Java null and the key is then left out, so {"a":null,"b":1} yields
            // a map holding only b.
            if (JSONObject.NULL.equals(obj)) {
                obj = null;
            }

            if (obj != null) {
                if (obj instanceof JSONObject) {
                    obj = jsonObjectToMap((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    obj = jsonArrayToList((JSONArray) obj);
                }
                // The cast to T is unchecked, so a caller's T must fit every value type, nested
                // maps and lists included.
                resultHashMap.put(key, (T) obj);
            }

        }

        return resultHashMap;

    }

    private JSONArray listToJsonArray(ArrayList<Object> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            Object value = item;
            // Only HashMap and ArrayList are recursed into; other Map or List types are handed to
            // JSONArray.put unchanged.
            if (item instanceof HashMap<?, ?>) {
                value = mapToJsonObject((HashMap<String, ?>) item);
            } else if (item instanceof ArrayList<?>) {
                value = listToJsonArray((ArrayList<Object>) item);
            }
            array.put(value);
        }
        return array;
    }

    private <T> JSONObject mapToJsonObject(HashMap<String, T> map) throws JSONException {

        JSONObject json = new JSONObject();

        for (Map.Entry<String, T> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof HashMap<?, ?>) {
                value = mapToJsonObject((HashMap<String, ?>) value);
            } else if (value instanceof ArrayList<?>) {
                value = listToJsonArray((ArrayList<Object>) value);
            } else {
                // A plain array reaches JSON by boxing into a list first and then going through
                // listToJsonArray.
                boolean isArray = value instanceof byte[] || value instanceof short[]
                        || value instanceof int[] || value instanceof long[]
                        || value instanceof float[] || value instanceof double[]
                        || value instanceof char[] || value instanceof boolean[]
                        || value instanceof String[];
                if (isArray) {
                    value = listToJsonArray((ArrayList<Object>) toList(value));
                }
            }

            // On Android, putting a null value removes the key, so entries with null values are
            // left out of the output; a NaN or infinite double makes put throw.
            json.put(entry.getKey(), value);
        }

        return json;
    }

    public final <T> String mapToJsonString(HashMap<String, T> map) {

        // Stays empty when conversion throws, e.g. on a NaN value.
        String jsonString = "";
        try {
            JSONObject obj = mapToJsonObject(map);
            if (obj != null) {
                jsonString = obj.toString();
            }

        } catch (Throwable t) {
            com.mob.tools.f.a().w(t);
        }
        return jsonString;
    }

    public final <T> HashMap<String, T> parseJsonToMap(String jsonString) {
        HashMap<String, T> map;
        // Null or empty input gives an empty map without parsing.
        if (TextUtils.isEmpty(jsonString)) {
            map = new HashMap<String, T>();
        } else
            try {
                // A top-level array such as [1,2] can't be parsed as a JSONObject, so it is
                // wrapped under the key fakelist and comes back as a map whose only entry holds
                // the list [1, 2]. The text must start and end with the brackets exactly;
                // surrounding whitespace skips the wrap, so parsing fails.
                if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
                    jsonString = "{\"fakelist\":" + jsonString + "}";
                }

                JSONObject jsonObject = new JSONObject(jsonString);
                map = jsonObjectToMap(jsonObject);
            } catch (Throwable t) {
                // The failing text and the error are passed on, and an empty map is returned.
                com.mob.tools.f.a().w(jsonString);
                com.mob.tools.f.a().w(t);
                map = new HashMap<String, T>();
            }

        return map;
    }

}
