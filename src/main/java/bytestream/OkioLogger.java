/*
 * Holds this package's shared java.util.logging logger, named okio.Okio.
 */
package bytestream;

import java.util.logging.Logger;

public abstract class OkioLogger {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
