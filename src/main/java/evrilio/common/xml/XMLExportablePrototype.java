package evrilio.common.xml;

/**
 * Defines the behavior of any object which can be exported to XML as a
 * {@link SmartElement}
 */
public interface XMLExportablePrototype {

    /**
     * The class to give to {@link SmartElement#getAttributeValue2(Class,
     * String)} for reading a double
     */
    public static final Class<Double> DOUBLE = Double.class;

    /**
     * The class to give to {@link SmartElement#getAttributeValue2(Class,
     * String)} for reading an integer
     */
    public static final Class<Integer> INTEGER = Integer.class;

    /**
     * Exports this object to a new {@link SmartElement}
     * @param name The name of the {@code SmartElement} to be created
     * @return A new {@code SmartElement} representing this object
     */
    public SmartElement exportToXML(String name);
}
