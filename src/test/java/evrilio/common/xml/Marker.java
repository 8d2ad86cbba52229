package evrilio.common.xml;

import java.awt.Color;
import java.awt.geom.Point2D;

/**
 * An exportable used by the tests: a label at a position, drawn in a color that is shared
 * through the references under the name stored in the element.
 */
public class Marker implements XMLExportable<Marker, Marker.Importer> {

    public final String label;
    public final Point2D position;
    public final String colorName;
    public final Color color;

    public Marker(String label, Point2D position, String colorName, Color color) {
        this.label = label;
        this.position = position;
        this.colorName = colorName;
        this.color = color;
    }

    @Override
    public SmartElement exportToXML(String name) {
        SmartElement element = new DefaultSmartElement(name,
                new DefaultSmartElement.StringAttribute("label", label),
                new DefaultSmartElement.StringAttribute("color", colorName));
        return element.addContent2(XMLUtils.exportToXML(position, "position"));
    }

    /**
     * Reads a marker back, taking its color from the references.
     */
    public static class Importer implements XMLExportable.XMLImporter<Marker> {

        @Override
        public Marker importFromXML(SmartElement element, ReferenceContainer referenceContainer)
                throws ReferenceNotFoundException {
            String colorName = element.getAttributeValue2("color");
            return new Marker(element.getAttributeValue2("label"),
                    XMLUtils.importPointFromXML(element.getChild2("position")), colorName,
                    referenceContainer.getReference(colorName, Color.class));
        }
    }
}
