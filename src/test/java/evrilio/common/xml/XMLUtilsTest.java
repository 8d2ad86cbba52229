/*
 * Tests for XMLUtils. Points, rectangles and colors are written with exportToXML and read back
 * through the matching import methods, and enum lookup by name is checked. Elements that lack
 * required values must be rejected. A parsed JDOM tree must turn into a SmartElement tree. A
 * Marker must be imported with a color resolved by name from a ReferenceContainer. Each test
 * builds its own inputs, and parse is the only helper they share.
 */
package evrilio.common.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.StringReader;

import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;

import evrilio.common.xml.SmartElementTest.Unit;

class XMLUtilsTest {

    /**
     * Builds a JDOM document from the string with SAXBuilder and returns its root element, letting
     * any parse error fail the calling test.
     */
    private static Element parse(String text) throws Exception {
        return new SAXBuilder().build(new StringReader(text)).getRootElement();
    }

    @Test
    void pointsRectanglesColorsAndEnumsAreReadBack() {
        Point2D point = new Point2D.Double(1.5, -2);
        Rectangle2D rectangle = new Rectangle2D.Double(1, 2, 3.5, 4);
        Color color = new Color(10, 20, 30, 40);

        assertEquals(point, XMLUtils.importPointFromXML(XMLUtils.exportToXML(point, "p")));
        assertEquals(rectangle,
                XMLUtils.importRectangularShapeFromXML(XMLUtils.exportToXML(rectangle, "r")));
        assertEquals(color, XMLUtils.importColorFromXML(XMLUtils.exportToXML(color, "c")));
        assertEquals(Unit.FOOT, XMLUtils.importEnumFromXML(Unit.class, "FOOT"));
        // The name must match the constant exactly: lowercase "foot" does not find FOOT, so
        // importEnumFromXML returns null rather than throwing.
        assertNull(XMLUtils.importEnumFromXML(Unit.class, "foot"));
    }

    @Test
    void elementsMissingAValueAreRejected() {
        // This element has x, y and three color components but not everything that color or
        // rectangle import need, so both imports throw. An element with no attributes at all fails
        // point import too.
        SmartElement partial = new DefaultSmartElement("partial").setAttribute2("x", 1.0)
                .setAttribute2("y", 2.0).setAttribute2("r", 1).setAttribute2("g", 2)
                .setAttribute2("b", 3);
        assertThrows(IllegalArgumentException.class, () -> XMLUtils.importColorFromXML(partial));
        assertThrows(IllegalArgumentException.class,
                () -> XMLUtils.importRectangularShapeFromXML(partial));
        assertThrows(IllegalArgumentException.class,
                () -> XMLUtils.importPointFromXML(new DefaultSmartElement("none")));
    }

    @Test
    void aParsedTreeBecomesASmartElementTree() throws Exception {
        // The scene's content in order is the text, the comment and two shape elements, which is
        // why the comment is expected at index 1.
        Element jdomRoot = parse("<scene name=\"s\">text<!--note--><shape><size w=\"2.5\"/></shape>"
                + "<shape/></scene>");

        SmartElement root = XMLUtils.convertXMLTree(jdomRoot);

        assertEquals("s", root.getAttributeValue2("name"));
        assertEquals("text", root.getText());
        assertTrue(root.getContent(1) instanceof Comment);
        assertEquals(2, root.getChildren2("shape").length);
        assertEquals(2.5, root.getChild2("shape").getChild2("size")
                .getAttributeValue2(XMLExportablePrototype.DOUBLE, "w"));
        // Conversion moves the content out of the JDOM root and leaves it empty, so the source
        // tree cannot be read again afterwards.
        assertEquals(0, jdomRoot.getContentSize());
    }

    @Test
    void anExportableIsImportedWithTheReferencesItNeeds() throws Exception {
        Marker marker = new Marker("A", new Point2D.Double(3, 4), "accent", Color.RED);
        // The marker goes out to a string and is parsed back, so the import reads a tree that came
        // from text rather than the exported object itself.
        String text = new XMLOutputter().outputString(
                new Document((Element) marker.exportToXML("marker")));
        SmartElement element = XMLUtils.convertXMLTree(parse(text));
        ReferenceContainer references = new DefaultReferenceContainer();
        // "accent" maps to ORANGE while the marker was exported with RED, so the check on color
        // shows its value comes from the container and not from the element.
        references.addReference("accent", Color.ORANGE);

        Marker imported = XMLUtils.importFromXML(Marker.class, element, references);

        assertEquals("A", imported.label);
        assertEquals(new Point2D.Double(3, 4), imported.position);
        assertEquals(Color.ORANGE, imported.color);
    }

    @Test
    void aMissingElementGivesTheDefaultAndAMissingReferenceFails() throws Exception {
        Marker fallback = new Marker("default", new Point2D.Double(), "none", null);
        ReferenceContainer empty = new DefaultReferenceContainer();
        SmartElement element = new Marker("A", new Point2D.Double(), "accent", null)
                .exportToXML("marker");

        // A null element returns the given default instance itself, not a copy.
        assertSame(fallback, XMLUtils.importFromXML(Marker.class, null, empty, fallback));
        // When the element is present but the empty container has no "accent", import throws
        // instead of falling back to the default.
        assertThrows(ReferenceNotFoundException.class,
                () -> XMLUtils.importFromXML(Marker.class, element, empty, fallback));
    }
}
