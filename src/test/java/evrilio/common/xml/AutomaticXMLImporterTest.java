/*
 * Tests AutomaticXMLImporter over Marker: lookup of the class by full, short or registered
 * historical name, and the result for names that do not lead to a Marker. The exported marker
 * carries no color, only the name "accent", so a blue result proves the color came from the
 * references.
 */
package evrilio.common.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.junit.jupiter.api.Test;

class AutomaticXMLImporterTest {

    private final SmartElement element =
            new Marker("A", new Point2D.Double(1, 2), "accent", null).exportToXML("marker");

    private final ReferenceContainer references = new DefaultReferenceContainer();

    {
        references.addReference("accent", Color.BLUE);
    }

    @Test
    void classesAreFoundByFullShortOrHistoricalName() throws Exception {
        AutomaticXMLImporter<Marker> importer = AutomaticXMLImporter.instance(Marker.class)
                .addHistoricalAssociation("OldMarker", Marker.class);

        for (String name : new String[] {"evrilio.common.xml.Marker", "Marker", "OldMarker"}) {
            Marker imported = importer.importFromXML(name, element, references);
            assertEquals("A", imported.label);
            assertEquals(Color.BLUE, imported.color);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void namesOutsideTheBaseClassGiveTheDefaultOrNothing() throws Exception {
        AutomaticXMLImporter<Marker> importer = AutomaticXMLImporter.instance(Marker.class);
        Marker fallback = new Marker("default", new Point2D.Double(), "none", null);

        // java.lang.String is a real class but not a Marker, so like an unknown name it yields the
        // fallback, and null when no fallback is given.
        assertSame(fallback, importer.importFromXML("Unknown", element, references, fallback));
        assertSame(fallback,
                importer.importFromXML("java.lang.String", element, references, fallback));
        assertNull(importer.importFromXML("Unknown", element, references));
        // The raw cast lets a String alias compile; the importer then rejects it at run time.
        assertThrows(IllegalArgumentException.class,
                () -> ((AutomaticXMLImporter) importer).addHistoricalAssociation("S", String.class));
    }
}
