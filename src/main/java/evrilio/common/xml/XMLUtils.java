package evrilio.common.xml;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.jdom.Attribute;
import org.jdom.Content;
import org.jdom.Element;

/**
 * A utility class which contains very useful methods for importing
 * {@link XMLExportablePrototype}
 */
public final class XMLUtils {

    /**
     * This class only holds static helpers and is never instantiated.
     */
    private XMLUtils() {
    }

    /**
     * Defines the exportable object which is represented by {@code element}
     * in {@code referenceContainer}. The {@code XMLExportable} class is
     * specified using the {@code exportableClass} parameter, whose declared
     * {@link XMLExportable.XMLImporter} is instantiated to import the object
     * @param <E> The class of the {@link XMLExportablePrototype} that must
     * be recovered
     * @param <I> The {@link XMLExportable.XMLImporter} used to import the
     * {@link XMLExportable}
     * @param exportableClass The class of the exportable which must be recovered
     * @param element The element from which the exportable should be parsed
     * @param referenceContainer The reference packager used for importation
     * @param defaultObject A {@code XMLExportablePrototype} which can be
     * returned if the original object should not be found
     * @return An instance of {@code E} recovered from {@code element} within
     * {@code referenceContainer}, or {@code defaultObject} if {@code element}
     * is {@code null} or nothing was imported
     * @throws ReferenceNotFoundException If a required reference could not be
     * found within {@code referenceContainer}
     * @throws Exception If anything else goes wrong
     */
    public static <E extends XMLExportable<E, I>, I extends XMLExportable.XMLImporter<E>> E importFromXML(
            Class<E> exportableClass, SmartElement element,
            ReferenceContainer referenceContainer, E defaultObject)
            throws ReferenceNotFoundException, Exception {
        // A null element returns the default before any importer is created.
        if (element == null) {
            return defaultObject;
        }
        E result = importFromXML(exportableClass, element, referenceContainer);
        // A null result from the importer is also replaced by the default.
        if (result == null) {
            return defaultObject;
        } else {
            return result;
        }
    }

    /**
     * Defines the exportable object which is represented by {@code element}
     * in {@code referenceContainer}. The {@code XMLExportable} class is
     * specified using the {@code exportableClass} parameter, whose declared
     * {@link XMLExportable.XMLImporter} is instantiated to import the object
     * @param <E> The class of the {@link XMLExportablePrototype} that must
     * be recovered
     * @param <I> The {@link XMLExportable.XMLImporter} used to import the
     * {@link XMLExportable}
     * @param exportableClass The class of the exportable which must be recovered
     * @param element The element from which the exportable should be parsed
     * @param referenceContainer The reference packager used for importation
     * @return An instance of {@code E} recovered from {@code element} within
     * {@code referenceContainer}
     * @throws ReferenceNotFoundException If a required reference could not be
     * found within {@code referenceContainer}
     * @throws Exception If anything else goes wrong
     */
    @SuppressWarnings("unchecked")
    public static <E extends XMLExportable<E, I>, I extends XMLExportable.XMLImporter<E>> E importFromXML(
            Class<E> exportableClass, SmartElement element, ReferenceContainer referenceContainer)
            throws ReferenceNotFoundException, Exception {

        // Find the associated importer
        ParameterizedType xmlExportableClass = null;
        // Only interfaces that exportableClass declares directly are searched. A class that gets
        // XMLExportable from a superclass or a subinterface ends in the IllegalStateException
        // below.
        for (Type type : exportableClass.getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType().equals(XMLExportable.class)) {
                xmlExportableClass = (ParameterizedType) type;
            }
        }

        if (xmlExportableClass == null) {
            throw new IllegalStateException("Unable to find the associated XMLImporter class");
        }

        Type importerType = xmlExportableClass.getActualTypeArguments()[1];
        XMLExportable.XMLImporter<E> importer;
        if (importerType instanceof Class) {
            // The importer is not a generic class
            importer = (XMLExportable.XMLImporter<E>) ((Class) importerType).newInstance();
        } else {
            // The importer is a generic class
            importer = (XMLExportable.XMLImporter<E>) ((Class) ((ParameterizedType) importerType)
                    .getRawType()).newInstance();
        }
        return importer.importFromXML(element, referenceContainer);
    }

    /**
     * Returns the enum which is associated to the given {@code String}. If such
     * an enum does not exist, this method will return {@code null}
     * @param <E> The class of the enum
     * @param importerClass The class of the {@link XMLExportableEnum} which
     * has been loaded
     * @param attributeValue The value of the attribute, i.e the name of the
     * object stored in the enum
     * @return The {@link XMLExportableEnum} associated to {@code attributeValue}
     */
    @SuppressWarnings("unchecked")
    public static <E extends Enum<E> & XMLExportableEnum<E>> E importEnumFromXML(
            Class<E> importerClass, String attributeValue) {
        // Any reflection failure gives null, the same as an unknown name.
        try {
            // The final result
            E result = null;
            // Find the one that corresponds
            for (E value : (E[]) importerClass.getMethod("values").invoke(null)) {
                // Enum names are unique and compared case-sensitively, so at most one constant
                // matches. A null attributeValue matches nothing and gives null.
                if (value.name().equals(attributeValue)) {
                    result = value;
                }
            }
            // Return the result
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Exports a point to XML, creating a new {@link Element} with the given
     * {@code name} and associated {@code x}, {@code y} and their values
     * @param pt The point that should be exported to a {@code SmartElement}
     * @param name The name of the {@code SmartElement} to be created
     * @return A new {@code SmartElement} with the given name and associated
     * values
     */
    public static SmartElement exportToXML(Point2D pt, String name) {
        // The x and y doubles are boxed and go through the Double setter. Reading them back uses
        // importPointFromXML.
        if (pt == null) {
            throw new IllegalArgumentException("Point must be not null");
        }
        SmartElement el = new DefaultSmartElement(name);
        el.setAttribute2("x", pt.getX());
        el.setAttribute2("y", pt.getY());
        return el;
    }

    /**
     * Imports a point from XML, creating a new {@link Point2D.Double Point2D}
     * from the given {@code element}
     * @param el The {@code SmartElement} used for importing the {@code Point2D}
     * @return A new {@code Point2D.Double}, built from {@code el}
     * @throws IllegalArgumentException If {@code el} does not have any {@code x}
     * or {@code y} attribute
     */
    public static Point2D importPointFromXML(SmartElement el) {
        if (el == null) {
            throw new IllegalArgumentException("Element must be not null");
        }
        // Both attributes must be present. A present but non-numeric value still throws
        // NumberFormatException while being converted.
        if (!el.attributeExists2("x") || !el.attributeExists2("y")) {
            throw new IllegalArgumentException("The specified element does not contain"
                    + " any valid point information");
        }
        return new Point2D.Double(el.getAttributeValue2(XMLExportablePrototype.DOUBLE, "x"),
                el.getAttributeValue2(XMLExportablePrototype.DOUBLE, "y"));
    }

    /**
     * Exports a rectangular shape to XML, creating a new {@link Element} with
     * the given {@code name} and associated {@code x}, {@code y}, {@code width},
     * {@code height} and their values
     * @param rs The rectangular shape that should be exported to a
     * {@code SmartElement}
     * @param name The name of the {@code SmartElement} to be created
     * @return A new {@code SmartElement} with the given name and associated
     * values
     */
    public static SmartElement exportToXML(RectangularShape rs, String name) {
        if (rs == null) {
            throw new IllegalArgumentException("Rectangular shape must be not null");
        }
        SmartElement el = new DefaultSmartElement(name);
        // Width and height are stored as given, negative values included.
        el.setAttribute2("x", rs.getX());
        el.setAttribute2("y", rs.getY());
        el.setAttribute2("width", rs.getWidth());
        el.setAttribute2("height", rs.getHeight());
        return el;
    }

    /**
     * Imports a rectangular shape from XML, creating a new {@link Rectangle2D
     * Rectangle2D} from the given {@code element}
     * @param el The {@code SmartElement} used for importing the {@code Rectangle2D}
     * @return A new {@code Rectangle2D.Double}, built from {@code el}
     * @throws IllegalArgumentException If {@code el} does not have any {@code x},
     * {@code y}, {@code width} and {@code height} attribute
     */
    public static RectangularShape importRectangularShapeFromXML(SmartElement el) {
        if (el == null) {
            throw new IllegalArgumentException("Element must be not null");
        }
        // All four attributes are required. Partial shapes are rejected instead of being given
        // zero sizes.
        if (!el.attributeExists2("x") || !el.attributeExists2("y")
                || !el.attributeExists2("width") || !el.attributeExists2("height")) {
            throw new IllegalArgumentException("The specified element does not contain"
                    + " any valid rectangular shape information");
        }
        return new Rectangle2D.Double(el.getAttributeValue2(XMLExportablePrototype.DOUBLE, "x"),
                el.getAttributeValue2(XMLExportablePrototype.DOUBLE, "y"),
                el.getAttributeValue2(XMLExportablePrototype.DOUBLE, "width"),
                el.getAttributeValue2(XMLExportablePrototype.DOUBLE, "height"));
    }

    /**
     * Exports a color to XML, creating a new {@link Element} with
     * the given {@code name} and associated {@code r}, {@code g}, {@code b},
     * {@code a} and their values
     * @param col The color that should be exported to a {@code SmartElement}
     * @param name The name of the {@code SmartElement} to be created
     * @return A new {@code SmartElement} with the given name and associated
     * values
     */
    public static SmartElement exportToXML(Color col, String name) {
        if (col == null) {
            throw new IllegalArgumentException("Color must be not null");
        }
        SmartElement el = new DefaultSmartElement(name);
        // The components are ints from 0 to 255 and go through the Integer setter.
        el.setAttribute2("r", col.getRed());
        el.setAttribute2("g", col.getGreen());
        el.setAttribute2("b", col.getBlue());
        el.setAttribute2("a", col.getAlpha());
        return el;
    }

    /**
     * Imports a color from XML, creating a new {@link Color Color} from the
     * given {@code element}
     * @param el The {@code SmartElement} used for importing the {@code Color}
     * @return A new {@code Color}, built from {@code el}
     * @throws IllegalArgumentException If {@code el} does not have any {@code r},
     * {@code g}, {@code b} and {@code a} attribute
     */
    public static Color importColorFromXML(SmartElement el) {
        if (el == null) {
            throw new IllegalArgumentException("Element must be not null");
        }
        if (!el.attributeExists2("r") || !el.attributeExists2("g")
                || !el.attributeExists2("b") || !el.attributeExists2("a")) {
            throw new IllegalArgumentException("The specified element does not contain"
                    + " any valid color information");
        }
        // The Color constructor throws IllegalArgumentException for any component outside 0 to
        // 255.
        return new Color(el.getAttributeValue2(XMLExportablePrototype.INTEGER, "r"),
                el.getAttributeValue2(XMLExportablePrototype.INTEGER, "g"),
                el.getAttributeValue2(XMLExportablePrototype.INTEGER, "b"),
                el.getAttributeValue2(XMLExportablePrototype.INTEGER, "a"));
    }

    /**
     * Converts the root element of a JDom XML tree to a {@link SmartElement}.
     * Every children and attribute is processed recursively this way.
     * <p>
     * Everything is detached from the first JDom XML tree and attached to the
     * new {@link SmartElement}. You need to ensure that every {@link SmartElement}
     * is used instead of using the JDom XML tree.
     * @param jdomRoot The root element of the JDom XML tree
     * @return The root element of the {@link SmartElement}
     */
    public static SmartElement convertXMLTree(Element jdomRoot) {
        // Creates the new root
        DefaultSmartElement smartRoot = new DefaultSmartElement(jdomRoot.getName());
        // First, place attributes
        for (Object attribute : jdomRoot.getAttributes().toArray()) {
            // JDOM lets an attribute or content item belong to only one parent, so each one is
            // detached before it is moved. Iterating over a toArray() copy keeps the removals from
            // disturbing the live list. Afterwards jdomRoot is left empty but keeps its name and
            // place.
            smartRoot.setAttribute(((Attribute) attribute).detach());
        }
        // Then, place content
        for (Object contentObj : jdomRoot.getContent().toArray()) {
            if (contentObj instanceof Element) {
                // Each child is detached and then converted, so the recursion goes as deep as the
                // tree.
                SmartElement child = convertXMLTree((Element) ((Element) contentObj).detach());
                // convertXMLTree always returns a DefaultSmartElement, so this test always passes.
                if (child instanceof Element) {
                    smartRoot.addContent2((Element) child);
                }
            } else {
                // Text, comments and other non-element content are moved over unchanged.
                smartRoot.addContent(((Content) contentObj).detach());
            }
        }
        // Return the tree
        return smartRoot;
    }
}
