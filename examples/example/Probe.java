package example;

import java.awt.Color;
import java.awt.geom.Point2D;

import evrilio.common.xml.DefaultSmartElement;
import evrilio.common.xml.ReferenceContainer;
import evrilio.common.xml.SmartElement;
import evrilio.common.xml.XMLExportable;
import evrilio.common.xml.XMLUtils;

/**
 * A value measured at a point, shown in a color: the caller's own class that the example exports
 * to XML and imports back.
 */
public class Probe implements XMLExportable<Probe, Probe.Importer> {

    /** The measured value. */
    final double value;
    /** Where the value was measured. */
    final Point2D position;
    /** The color in which the probe is shown. */
    final Color color;

    /** Creates a probe. */
    Probe(double value, Point2D position, Color color) {
        this.value = value;
        this.position = position;
        this.color = color;
    }

    @Override
    public SmartElement exportToXML(String name) {
        SmartElement element = new DefaultSmartElement(name,
                new DefaultSmartElement.DoubleAttribute("value", value));
        return element.addContent2(XMLUtils.exportToXML(position, "position"))
                .addContent2(XMLUtils.exportToXML(color, "color"));
    }

    @Override
    public String toString() {
        return "Probe " + value + " at " + position + " in " + color;
    }

    /** Reads a probe back from its element. */
    public static class Importer implements XMLExportable.XMLImporter<Probe> {

        @Override
        public Probe importFromXML(SmartElement element, ReferenceContainer referenceContainer) {
            return new Probe(element.getAttributeValue2(Double.class, "value"),
                    XMLUtils.importPointFromXML(element.getChild2("position")),
                    XMLUtils.importColorFromXML(element.getChild2("color")));
        }
    }
}
