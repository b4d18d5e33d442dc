// Stand-in for the speech SDK's reply from the server, read by key.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class Response extends Request {
    Response(String name) {
        super(name, new AudioListener(), null);
    }

    public byte[] getBytes(String key) {
        return (byte[]) params.get(key);
    }

    public String getString(String key) {
        return (String) params.get(key);
    }

    public List<Object> getList(String key) {
        ValueArray array = (ValueArray) params.get(key);
        return array == null ? Collections.emptyList() : array.items;
    }
}
