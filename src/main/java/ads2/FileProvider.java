package ads2;

import java.io.File;

/**
 * Contract for objects that can yield a {@link File}.
 */
public interface FileProvider {

    /**
     * Returns the associated {@link File}.
     *
     * @return the underlying {@link File}
     */
    File getFile();

}
