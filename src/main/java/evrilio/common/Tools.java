package evrilio.common;

import java.awt.Color;

/**
 * Static helpers used across the library.
 */

public final class Tools {

  /**
   * This class only holds static helpers and is never instantiated.
   */

  private Tools() {
  }

  /**
   * Returns the same color as the given one, with the given alpha value
   * (255 is opaque, 0 is fully transparent).
   */

  public static Color getAlphaizedColor(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  /**
   * Returns the same color as the given one, fully transparent.
   */

  public static Color getAlphaizedColor(Color color) {
    return getAlphaizedColor(color, 0);
  }
}
