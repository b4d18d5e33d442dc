/*
 * Converts nested Java Lists and Maps into org.json JSONArray and JSONObject trees, and a
 * JSONArray back into a String array. toJsonArray and toJsonObject pass every element through
 * convertValue. That method recurses into the other converter for nested Maps and Lists and passes
 * any other value through unchanged. A Map holding a List of Maps therefore becomes an object
 * holding an array of objects.
 */
package ads2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final String LOG_TAG = JsonUtils.class.getName();
    
	public static JSONArray toJsonArray(@SuppressWarnings("rawtypes") List list) {
        if (list==null) {
            return null;
        }
    	
    	JSONArray array = new JSONArray();
    	for (Object element : list) {
    		array.put(convertValue(element));
    	}
    	
    	return array;
	}

	public static JSONObject toJsonObject(Map<String, ?> map) {
        if (map==null) {
            return null;
        }
        
		Set<?> entrySet = map.entrySet();

    	JSONObject object = new JSONObject();
    	
    	// A JSONException from put stops the loop; entries added before it are kept, and the
    	// partial object is returned after a warning.
    	try {
            for (Object o : entrySet) {
                @SuppressWarnings("unchecked")
				Map.Entry<String, ?> e = (Map.Entry<String, ?>) o;
                Object value = e.getValue();
                object.put(e.getKey(), convertValue(value));
            }
        } catch (JSONException e) {
            Logger2.warn(LOG_TAG);
        }
    	
    	return object;
	}
	
	private static Object convertValue(Object value) {
        if (value instanceof Map) {
            @SuppressWarnings("unchecked")
			Map<String, ?> mapValue = (Map<String, ?>) value;
            return toJsonObject(mapValue);
        } else if (value instanceof List) {
        	@SuppressWarnings({ "rawtypes", "unchecked" })
			List<String> list = (List) value;
        	return toJsonArray(list);
        } else {
            return value;
        }
	}
	
    // JSONArray doesn't seem to support toArray or similar
    public static String[] toStringArray(JSONArray array) throws JSONException {
        // A null array yields an empty array rather than null; getString returns numbers and
        // booleans as their text.
        if (array==null) {
            return new String [0];
        }
        
        String[] strings = new String[array.length()];
        for (int i=0; i<array.length(); i++)
        {
            strings[i] = array.getString(i);
        }
        return strings;
    }
}
