/*
 * Reads the freeway API's section-speed JSON into FreewaySync$RoadResult: every public field of
 * the result and of its items takes the JSON value of the same name; a collection field is
 * filled with items of its element type. The inner classes are built with no owner.
 */
package json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;

public final class JsonParser {
    public Object parse(String json) throws Exception {
        return read(new JSONObject(json), Class.forName("com.ant.cctv2022.Data.FreewaySync$RoadResult"));
    }

    private static Object read(JSONObject json, Class<?> type) throws Exception {
        Object out = type.getConstructors()[0].newInstance(new Object[type.getConstructors()[0].getParameterCount()]);
        for (Field field : type.getFields()) {
            if (Modifier.isFinal(field.getModifiers()) || !json.has(field.getName())) {
                continue;
            }
            String name = field.getName();
            Class<?> t = field.getType();
            if (t == String.class) {
                field.set(out, json.getString(name));
            } else if (t == int.class) {
                field.setInt(out, json.getInt(name));
            } else if (t == boolean.class) {
                field.setBoolean(out, json.getBoolean(name));
            } else if (Collection.class.isAssignableFrom(t)) {
                Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                JSONArray array = json.getJSONArray(name);
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(read(array.getJSONObject(i), item));
                }
                field.set(out, list);
            }
        }
        return out;
    }
}
