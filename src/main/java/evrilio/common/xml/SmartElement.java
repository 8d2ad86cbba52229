package evrilio.common.xml;

import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Parent;

import evrilio.common.List2;

/**
 * This interface repeats the Element methods so a SmartElement can be used without casting. The *2
 * methods return SmartElement and convert typed values, while the deprecated unsuffixed ones are
 * the raw JDOM calls. In DefaultSmartElement, setters return the same element so calls can be
 * chained.
 */
public interface SmartElement extends Parent {

    public String getName();

    public String getText();

    public Element setText(String text);

    public String getValue();

    public Element getParentElement();

    public String getChildText(String name);

    public boolean removeContent(SmartElement child);

    /**
     * XMLUtils.convertXMLTree uses this to move detached JDOM attributes onto the new element.
     */
    public Element setAttribute(org.jdom.Attribute attribute);

    @Deprecated
    public String getAttributeValue(String name);

    /**
     * In DefaultSmartElement, a missing attribute yields a zero value, false, null for
     * XMLExportableEnum types, or ""; a malformed number throws NumberFormatException.
     */
    public <T> T getAttributeValue2(Class<T> clazz, String name);

    /**
     * This behaves like the overload above, except that a missing attribute, or an unknown
     * XMLExportableEnum name, yields defaultValue.
     */
    public <T> T getAttributeValue2(Class<T> clazz, String name, T defaultValue);

    public String getAttributeValue2(String name);

    public String getAttributeValue2(String name, String defaultValue);

    /**
     * A value equal to one of the constants is returned as that array element, so == comparisons
     * against the constants work.
     */
    public String getAttributeValue2(String name, String[] constantsToFit);

    public String getAttributeValue2(String name, String defaultValue, String[] constantsToFit);

    @Deprecated
    public Element setAttribute(String name, String value);

    public SmartElement setAttribute2(String name, String value);

    public SmartElement setAttribute2(String name, Double value);

    public SmartElement setAttribute2(String name, Long value);

    public SmartElement setAttribute2(String name, Integer value);

    public SmartElement setAttribute2(String name, Boolean value);

    /**
     * In DefaultSmartElement, a null value is logged and nothing is stored.
     */
    public <E extends Enum<E> & XMLExportableEnum<E>> SmartElement setAttribute2(String name, E value);

    @Deprecated
    public Element addContent(Content child);

    public SmartElement addContent2(Element element);

    /**
     * In DefaultSmartElement, an argument that is not a JDOM Element is ignored.
     */
    public SmartElement addContent2(SmartElement element);

    public SmartElement addContent2(XMLExportablePrototype exportable, String name);

    @Deprecated
    public Element addContent(String str);

    public SmartElement addContent2(String str);

    @Deprecated
    public Element getChild(String name);

    public SmartElement getChild2(String name);

    @Deprecated
    @SuppressWarnings("rawtypes")
    public List2 getChildren();

    public SmartElement[] getChildren2();

    @Deprecated
    @SuppressWarnings("rawtypes")
    public List2 getChildren(String name);

    public SmartElement[] getChildren2(String name);

    /**
     * The prefix match is case-sensitive.
     */
    public SmartElement[] getChildren2StartingWith(String name);

    public boolean attributeExists2(String name);

    public boolean childExists2(String name);

    @Deprecated
    @SuppressWarnings("rawtypes")
    public List2 getAttributes();

    public org.jdom.Attribute[] getAttributes2();

    /**
     * This Attribute is a separate type from DefaultSmartElement.Attribute, and the
     * DefaultSmartElement constructor does not accept it.
     */
    static interface Attribute<T> {

        /**
         * Returns the name of this {@code Attribute}
         * @return The name of this {@code Attribute}
         */
        String getName();

        /**
         * Returns the value associated to this {@code Attribute}
         * @return The value associated to this {@code Attribute}
         */
        T getValue();

    }

    /**
     * A basic implementation of {@link SmartElement.Attribute}. It is really
     * simple: {@code AbstractAttribute} contains only the name and the value
     * @param <T> The type of the value of the attribute to be stored
     */
    abstract class AbstractAttribute<T> implements Attribute<T> {

        /**
         * The name of this {@code Attribute}
         */
        private final String name;
        /**
         * The value of this {@code Attribute}
         */
        private final T value;

        /**
         * Creates a new {@code AbstractAttribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value A type-safe reference to the {@code Attribute}'s value
         */
        private AbstractAttribute(String name, T value) {
            // Being private, this constructor is reachable only by the subclasses nested in this
            // interface.
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the name of this {@code Attribute}
         * @return The name of this {@code Attribute}
         */
        @Override
        public String getName() {
            return name;
        }

        /**
         * Returns the value associated to the {@code Attribute}
         * @return The value associated to the {@code Attribute}
         */
        @Override
        public T getValue() {
            return value;
        }

    }

    /**
     * An implementation of {@link Attribute} that stores a double
     */
    public static class DoubleAttribute extends AbstractAttribute<Double> {

        /**
         * Creates a new {@code DoubleAttribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public DoubleAttribute(String name, double value) {
            super(name, value);
        }
    }

    /**
     * An implementation of {@link Attribute} that stores an integer
     */
    public static class IntegerAttribute extends AbstractAttribute<Integer> {

        /**
         * Creates a new {@code IntegerAttribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public IntegerAttribute(String name, int value) {
            super(name, value);
        }
    }

    /**
     * An implementation of {@link Attribute} that stores a long integer
     */
    public static class LongAttribute extends AbstractAttribute<Long> {

        /**
         * Creates a new {@code LongAttribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public LongAttribute(String name, long value) {
            super(name, value);
        }
    }

    /**
     * An implementation of {@link Attribute} that stores a string
     */
    public static class StringAttribute extends AbstractAttribute<String> {

        /**
         * Creates a new {@code StringAttribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public StringAttribute(String name, String value) {
            super(name, value);
        }
    }

    /**
     * An implementation of {@link Attribute} that stores a boolean
     */
    public static class BooleanAttribute extends AbstractAttribute<Boolean> {

        /**
         * Creates a new {@code BooleanAttribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public BooleanAttribute(String name, boolean value) {
            super(name, value);
        }
    }

    /**
     * An implementation of {@link Attribute} that stores the name of an enum
     * constant
     */
    public static class EnumAttribute extends AbstractAttribute<String> {

        /**
         * Creates a new {@code EnumAttribute} with the specified name and
         * value
         * @param <E> The class of the stored enum
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public <E extends Enum<E> & XMLExportableEnum<E>>
                EnumAttribute(String name, E value) {
            // A null enum throws NullPointerException here.
            super(name, value.name());
        }
    }

}
