/*
 * Percent-encodes the five characters ( ) * ! ' in a string, using a map filled once by the static
 * block.
 */
package com.bellemex.internal.util;

import java.util.HashMap;
import java.util.Map;

public class WSURLEncoder {

    private static Map<String,String> characterEncodingMap = new HashMap<String,String>();

    static {
        characterEncodingMap.put("(", "%28");
        characterEncodingMap.put(")", "%29");
        characterEncodingMap.put("*", "%2A");
        characterEncodingMap.put("!", "%21");
        characterEncodingMap.put("'", "%27");
    }

    public static String encodeRFC3986ExtraCharacters(String input)
    {
        for (String key : characterEncodingMap.keySet())
        {
            String newString = characterEncodingMap.get(key);
            // No replacement contains a key character, so HashMap order is irrelevant: "f(x)!"
            // becomes "f%28x%29%21".
            input = input.replace(key, newString);
        }

        return input;
    }

}
