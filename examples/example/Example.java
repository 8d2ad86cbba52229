/*
 * Round-trips a probe through XML and then renders a scalar field into a PNG. The probe is
 * exported to a SmartElement, wrapped in a JDOM document and printed. The printed text is then
 * parsed back, converted to a SmartElement again and imported through AutomaticXMLImporter. The
 * second half builds a square of two triangles that share one gradient manager. It fills an ARGB
 * image through IsovaluePaint, which colors each pixel from the triangle holding it.
 */
package example;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.StringReader;

import javax.imageio.ImageIO;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

import evrilio.common.GradientManager;
import evrilio.common.mesh.IsovalueContainer;
import evrilio.common.mesh.IsovaluePaint;
import evrilio.common.mesh.IsovalueTriangle;
import evrilio.common.xml.AutomaticXMLImporter;
import evrilio.common.xml.DefaultReferenceContainer;
import evrilio.common.xml.XMLUtils;

/**
 * Exports a probe to XML and imports it back, then paints the isovalues of a square of two
 * triangles into the PNG file named by the first argument.
 */
public class Example {

    /** Runs the example; the first argument names the PNG file to write. */
    public static void main(String[] args) throws Exception {
        Probe probe = new Probe(4.2, new Point2D.Double(1, 2), Color.ORANGE);
        // The cast needs the exported SmartElement to be a JDOM Element at run time, since the
        // JDOM Document takes it as its root.
        String xml = new XMLOutputter(Format.getPrettyFormat())
                .outputString(new Document((Element) probe.exportToXML("Probe")));
        System.out.println(xml);

        Element parsed = new SAXBuilder().build(new StringReader(xml)).getRootElement();
        // The root's name, "Probe", is the name the importer resolves to a class; the probe needs
        // no references, so an empty container is given.
        Probe imported = AutomaticXMLImporter.instance(Probe.class).importFromXML(
                parsed.getName(), XMLUtils.convertXMLTree(parsed), new DefaultReferenceContainer());
        System.out.println("Imported: " + imported);

        int size = 200;
        GradientManager gradientManager =
                new GradientManager(IsovalueContainer.GRADIENT_COLORS, 0, 100);
        Point2D[] corners = {new Point2D.Double(0, 0), new Point2D.Double(size, 0),
            new Point2D.Double(size, size), new Point2D.Double(0, size)};
        // Values follow the corner order, and across both triangles they interpolate to 50 * (x +
        // y) / size, so the bands run diagonally; e.g. the centre 100,100 gives 50, which falls in
        // band 50 / 100 * colors.length.
        double[] values = {0, 50, 100, 50};
        IsovalueTriangle[] triangles = {
            new IsovalueTriangle(new Point2D[] {corners[0], corners[1], corners[2]},
                    new double[] {values[0], values[1], values[2]}, gradientManager),
            new IsovalueTriangle(new Point2D[] {corners[0], corners[2], corners[3]},
                    new double[] {values[0], values[2], values[3]}, gradientManager)};
        IsovalueContainer square = new IsovalueContainer() {
            @Override
            public IsovalueTriangle[] getIsovalueTriangles() {
                return triangles;
            }

            @Override
            public boolean isCompatibleWithIsovalue() {
                return true;
            }

            @Override
            public GradientManager getGradientManager() {
                return gradientManager;
            }
        };

        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setPaint(new IsovaluePaint(square));
        graphics.fillRect(0, 0, size, size);
        graphics.dispose();
        // args[0] is read only here, so a missing argument fails only after the XML part has run.
        ImageIO.write(image, "png", new File(args[0]));
        System.out.println("Wrote " + args[0]);
    }
}
