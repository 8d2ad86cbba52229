package evrilio.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holder of the resources shared by the whole library.
 */

public final class Common {

  /**
   * The logger of the library.
   */

  private static final Logger LOGGER = LoggerFactory.getLogger("evrilio.common");

  /**
   * This class only holds static members and is never instantiated.
   */

  private Common() {
  }

  /**
   * Returns the logger of the library.
   */

  public static Logger getLogger() {
    return LOGGER;
  }
}
