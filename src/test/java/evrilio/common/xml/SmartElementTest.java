/*
 * Tests DefaultSmartElement's typed attribute access and its handling of children. Attributes are
 * written as typed attribute objects at construction or through chained setAttribute2 calls. They
 * are read back through getAttributeValue2 with a class, a default or an array of allowed
 * constants. The tests pin down what missing, malformed and out-of-set values give. Children are
 * checked by name, by prefix and after removal.
 */
package evrilio.common.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class SmartElementTest {

    /**
     * Implementing the marker interface lets the enum's constants be stored and read as
     * attributes, by name.
     */
    public enum Unit implements XMLExportableEnum<Unit> {
        METRE, FOOT
    }

    @Test
    void typedAttributesAreSetAtOnceAndReadBack() {
        SmartElement element = new DefaultSmartElement("Foo",
                new DefaultSmartElement.IntegerAttribute("bar", 10),
                new DefaultSmartElement.StringAttribute("foobar", "everything"),
                new DefaultSmartElement.DoubleAttribute("trol", 1.618),
                new DefaultSmartElement.LongAttribute("big", 1L << 40),
                new DefaultSmartElement.BooleanAttribute("on", true),
                new DefaultSmartElement.EnumAttribute("unit", Unit.FOOT));
        // setAttribute2 returns the element itself, so calls chain; the boolean and enum overloads
        // add the seventh and eighth attributes.
        element.setAttribute2("off", false).setAttribute2("other", Unit.METRE);

        assertEquals(10, element.getAttributeValue2(Integer.class, "bar"));
        assertEquals("everything", element.getAttributeValue2("foobar"));
        assertEquals(1.618, element.getAttributeValue2(Double.class, "trol"));
        assertEquals(1L << 40, element.getAttributeValue2(Long.class, "big"));
        assertTrue(element.getAttributeValue2(Boolean.class, "on"));
        assertFalse(element.getAttributeValue2(Boolean.class, "off"));
        assertEquals(Unit.FOOT, element.getAttributeValue2(Unit.class, "unit"));
        // "other" is present, so the default FOOT is ignored.
        assertEquals(Unit.METRE, element.getAttributeValue2(Unit.class, "other", Unit.FOOT));
        assertEquals(8, element.getAttributes2().length);
    }

    @Test
    void childrenAreAddedFoundListedAndRemoved() {
        SmartElement parent = new DefaultSmartElement("parent");
        SmartElement first = new DefaultSmartElement("item");
        SmartElement second = new DefaultSmartElement("item");
        SmartElement other = new DefaultSmartElement("other");
        // The Marker is exported under the name "itemMarker" and added as the fourth child.
        parent.addContent2(first).addContent2(second).addContent2(other)
                .addContent2(new Marker("M", new Point2D.Double(), "red", null), "itemMarker");

        assertSame(first, parent.getChild2("item"));
        assertTrue(parent.childExists2("other"));
        assertFalse(parent.childExists2("missing"));
        assertEquals(4, parent.getChildren2().length);
        assertEquals(2, parent.getChildren2("item").length);
        // Prefix matching takes "itemMarker" along with both "item" children, in insertion order,
        // but not "other".
        assertEquals(Arrays.asList("item", "item", "itemMarker"),
                Arrays.stream(parent.getChildren2StartingWith("item")).map(SmartElement::getName)
                        .collect(Collectors.toList()));

        // removeContent reports true for a child it held, after which one "item" remains.
        assertTrue(parent.removeContent(first));
        assertEquals(1, parent.getChildren2("item").length);
    }

    @Test
    void missingAttributesGiveZeroesOrTheDefault() {
        // On an element with no attributes, numbers read as zero, booleans as false and enums as
        // null, while strings read as an empty string rather than null.
        SmartElement element = new DefaultSmartElement("empty");
        assertEquals(0.0, element.getAttributeValue2(Double.class, "x"));
        assertEquals(0L, element.getAttributeValue2(Long.class, "x"));
        assertEquals(0, element.getAttributeValue2(Integer.class, "x"));
        assertFalse(element.getAttributeValue2(Boolean.class, "x"));
        assertNull(element.getAttributeValue2(Unit.class, "x"));
        assertEquals("", element.getAttributeValue2("x"));

        assertEquals(2.5, element.getAttributeValue2(Double.class, "x", 2.5));
        assertEquals(7, element.getAttributeValue2(Integer.class, "x", 7));
        assertEquals(Unit.FOOT, element.getAttributeValue2(Unit.class, "x", Unit.FOOT));
        assertEquals("none", element.getAttributeValue2("x", "none"));
    }

    @Test
    void presentAttributesAreConvertedByTheirRules() {
        SmartElement element = new DefaultSmartElement("values")
                .setAttribute2("number", "1.0").setAttribute2("yes", "TRUE")
                .setAttribute2("one", "1").setAttribute2("two", "2")
                .setAttribute2("unit", "INCH");

        // "1.0" is not parsed as an integer, so an Integer read throws instead of truncating.
        assertThrows(NumberFormatException.class,
                () -> element.getAttributeValue2(Integer.class, "number"));
        // Booleans accept "TRUE" in capitals and "1", while "2" reads as false.
        assertTrue(element.getAttributeValue2(Boolean.class, "yes"));
        assertTrue(element.getAttributeValue2(Boolean.class, "one"));
        assertFalse(element.getAttributeValue2(Boolean.class, "two"));
        // INCH is no Unit constant, so the read gives null, or the default when one is given.
        assertNull(element.getAttributeValue2(Unit.class, "unit"));
        assertEquals(Unit.METRE, element.getAttributeValue2(Unit.class, "unit", Unit.METRE));

        // Setting a null enum leaves the stored "INCH" unchanged.
        element.setAttribute2("unit", (Unit) null);
        assertEquals("INCH", element.getAttributeValue2("unit"));
    }

    @Test
    void aValueFittingAConstantIsThatConstant() {
        // new String gives objects distinct from the literals, so assertSame shows that the
        // array's own element is returned.
        String[] constants = {new String("low"), new String("high")};
        SmartElement element = new DefaultSmartElement("level").setAttribute2("level", "high");

        assertSame(constants[1], element.getAttributeValue2("level", constants));
        assertSame(constants[0], element.getAttributeValue2("missing", "low", constants));
        // A value outside the constants comes back as it is: the empty string of a missing
        // attribute, or the given default "other".
        assertArrayEquals(new String[] {"", "other"}, new String[] {
                element.getAttributeValue2("missing", constants),
                element.getAttributeValue2("missing", "other", constants)});
    }
}
