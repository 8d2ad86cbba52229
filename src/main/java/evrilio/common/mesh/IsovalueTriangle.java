package evrilio.common.mesh;

import java.awt.Color;
import java.awt.geom.Point2D;

import evrilio.common.GradientManager;

/**
 * A triangle carrying a value at each of its three vertices. The value at a
 * point inside the triangle is interpolated linearly between them, and its
 * color is given by the {@link GradientManager} of the triangle.
 */

public class IsovalueTriangle {

  /*---------------
   * MEMBER FIELDS
   ---------------*/

  /**
   * The three vertices of the triangle.
   */

  private final Point2D[] vertices;

  /**
   * The values at the three vertices, in the order of the vertices.
   */

  private final double[] values;

  /**
   * The object that turns values into colors.
   */

  private final GradientManager gradientManager;

  /*---------------
   * CONSTRUCTORS
   ---------------*/

  /**
   * Primary constructor, taking three vertices and the three values at them.
   */

  public IsovalueTriangle(Point2D[] vertices, double[] values, GradientManager gradientManager) {
    this.vertices = vertices;
    this.values = values;
    this.gradientManager = gradientManager;
  }

  /*---------------
   * METHODS
   ---------------*/

  /**
   * Returns the color of the value interpolated at the given point, or null
   * when the point lies outside the triangle.
   */

  public Color getColor(Point2D point) {
    double x1 = vertices[0].getX(), y1 = vertices[0].getY();
    double x2 = vertices[1].getX(), y2 = vertices[1].getY();
    double x3 = vertices[2].getX(), y3 = vertices[2].getY();
    double x = point.getX() - x3, y = point.getY() - y3;
    // Barycentric coordinates. A flat triangle divides by zero and holds no point.
    double determinant = (y2 - y3) * (x1 - x3) + (x3 - x2) * (y1 - y3);
    double weight1 = ((y2 - y3) * x + (x3 - x2) * y) / determinant;
    double weight2 = ((y3 - y1) * x + (x1 - x3) * y) / determinant;
    double weight3 = 1 - weight1 - weight2;
    if (!(weight1 >= 0 && weight2 >= 0 && weight3 >= 0)) {
      return null;
    }
    return gradientManager.getColor(weight1 * values[0] + weight2 * values[1] + weight3 * values[2]);
  }
}
