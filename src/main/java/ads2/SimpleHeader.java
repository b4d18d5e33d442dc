package ads2;

import org.apache.http.Header;
import org.apache.http.HeaderElement;

/**
 * Fixed name and value header.
 */
final class SimpleHeader implements Header {

    private String name;
    private String value;

    public SimpleHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Header elements are not supported.
     *
     * @return always <code>null</code>
     */
    @Override
    public final HeaderElement[] getElements() {
        return null;
    }

    /**
     * Returns the name of this header.
     *
     * @return The name of this header.
     */
    @Override
    public final String getName() {
        return name;
    }

    /**
     * Returns the value of this header.
     *
     * @return The value of this header.
     */
    @Override
    public final String getValue() {
        return value;
    }
}
