/*
 * Holds one shared java.util.logging Logger for the stream package.
 */
package stream;

import java.util.logging.Logger;

public abstract class PackageToken {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
