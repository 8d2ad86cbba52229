package evrilio.common.xml;

import java.util.Locale;

import org.jdom.Content;
import org.jdom.Element;

import evrilio.common.Common;
import evrilio.common.List2;
import evrilio.common.SmartList;

/**
 * The default implementation of {@link SmartElement}. It behaves exactly as
 * an {@link Element}, except that it provides some auxiliary methods to
 * simplify the main operations associated to an {@code Element} and to make
 * them type-safe
 */
public class DefaultSmartElement extends Element implements SmartElement {

    /**
     * Creates a new {@code DefaultSmartElement} for the given {@code name}
     * @param name The name of this element
     * @see Element#Element(String)
     */
    public DefaultSmartElement(String name) {
        super(name);
    }

    /**
     * The default constructor for a {@code SmartElement}. The way it works is
     * really simple: simply create every {@link Element} and associated
     * {@link Attribute}s at once.
     * <p>
     * For example, consider that you want to instantiate an {@code Element} named
     * {@code "Foo"}, with an associated {@code int} named {@code "bar"} with the
     * value 10, a {@link String} named {@code "foobar"} with the value {@code
     * "life the universe and everything"} and a {@code double} named {@code
     * "trol"} with the value 1.618. Making this only with {@code setAttribute2()}
     * would be long and heavy to type:
     * <pre>
     * {@code SmartElement foo = new DefaultSmartElement("Foo");
     * foo.setAttribute2("bar", 10);
     * foo.setAttribute2("foobar", "life the universe and everything");
     * foo.setAttribute2("trol", 1.618);
     * }</pre>
     * With this method, everything is done at once. The same example becomes:
     * <pre>
     * {@code SmartElement foo = new DefaultSmartElement("Foo",
     *     new IntegerAttribute("bar", 10),
     *     new StringAttribute("foobar", "life the universe and everything"),
     *     new DoubleAttribute("trol", 1.618));
     * }</pre>
     * And you have every {@code Attribute} which is neatly placed next to its
     * value regarding which kind of operation (reading, writing, etc.) you
     * want to make
     * @param name The name of the {@code Element} to be created
     * @param attributes Every {@code Attribute} that should be associated to
     * the newly created {@code Element}
     */
    public DefaultSmartElement(String name, Attribute<?> ... attributes) {
        // Attribute here means the nested DefaultSmartElement.Attribute, not
        // SmartElement.Attribute, so the classes declared in SmartElement are not accepted by this
        // constructor.
        super(name);

        // Parse every parameter and add it using the appropriate method
        for (Attribute<?> attribute : attributes) {
            // Null entries and subclasses not listed below are skipped without any warning.
            // Boolean values end up stored as "1" or "0".
            if (attribute instanceof DoubleAttribute) {
                setAttribute2(attribute.getName(), (Double) attribute.getValue());

            } else if (attribute instanceof IntegerAttribute) {
                setAttribute2(attribute.getName(), (Integer) attribute.getValue());

            } else if (attribute instanceof LongAttribute) {
                setAttribute2(attribute.getName(), (Long) attribute.getValue());

            } else if (attribute instanceof StringAttribute) {
                setAttribute2(attribute.getName(), (String) attribute.getValue());

            } else if (attribute instanceof BooleanAttribute) {
                setAttribute2(attribute.getName(), (Boolean) attribute.getValue());

            } else if (attribute instanceof EnumAttribute) {
                // The enum constant's name was captured when the EnumAttribute was built, so it is
                // stored like any string.
                setAttribute2(attribute.getName(), (String) attribute.getValue());

            }
        }
    }

    /**
     * The unsuffixed JDOM methods are kept only for compatibility. Callers are steered to the *2
     * variants, which return SmartElement.
     */
    @Override
    @Deprecated
    public String getAttributeValue(String name) {
        return super.getAttributeValue(name);
    }

    /**
     * A missing attribute yields 0.0, 0L, 0, false, null for XMLExportableEnum types, and ""
     * otherwise. A present but malformed number throws NumberFormatException; for example,
     * Integer.valueOf("1.0") fails.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getAttributeValue2(Class<T> clazz, String name) {
        String value = getAttributeValue(name);

        if (clazz.equals(Double.class)) {
            if (value == null) {
                return (T) ((Double) 0.0);
            } else {
                return (T) Double.valueOf(value);
            }

        } else if (clazz.equals(Long.class)) {
            if (value == null) {
                return (T) ((Long) 0L);
            } else {
                return (T) Long.valueOf(value);
            }

        } else if (clazz.equals(Integer.class)) {
            if (value == null) {
                return (T) ((Integer) 0);
            } else {
                return (T) Integer.valueOf(value);
            }

        } else if (clazz.equals(Boolean.class)) {
            if (value == null) {
                return (T) Boolean.FALSE;
            } else {
                // Only "1" or a case-insensitive "true" read as true, so "yes" or "2" give false.
                return (T) Boolean.valueOf(value.equals("1")
                        || value.toLowerCase(Locale.ROOT).equals("true"));
            }

        } else if (clazz.isEnum()) {
            // Interfaces are compared by name, and getInterfaces() lists only those the enum
            // declares directly. An enum that inherits XMLExportableEnum is handled by the string
            // branch below.
            for (Class<?> interfaze : clazz.getInterfaces()) {
                if (interfaze.getName().equals(XMLExportableEnum.class.getName())) {
                    if (value == null) {
                        return null;
                    } else {
                        try {
                            // Enum names are case-sensitive. An unknown name raises an exception
                            // inside invoke, and that turns into a null result.
                            return (T) clazz.getMethod("valueOf", String.class).invoke(null, value);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }
            }
        }

        // Any other T receives the raw string through an unchecked cast.
        if (value == null) {
            return (T) "";
        } else {
            return (T) value;
        }
    }

    /**
     * The conversions are the same as in the overload above, but a missing attribute or an unknown
     * enum name gives defaultValue. Malformed numbers still throw.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getAttributeValue2(Class<T> clazz, String name, T defaultValue) {
        String value = getAttributeValue(name);

        if (clazz.equals(Double.class)) {
            if (value == null) {
                return defaultValue;
            } else {
                return (T) Double.valueOf(value);
            }

        } else if (clazz.equals(Long.class)) {
            if (value == null) {
                return defaultValue;
            } else {
                return (T) Long.valueOf(value);
            }

        } else if (clazz.equals(Integer.class)) {
            if (value == null) {
                return defaultValue;
            } else {
                return (T) Integer.valueOf(value);
            }

        } else if (clazz.equals(Boolean.class)) {
            if (value == null) {
                return defaultValue;
            } else {
                return (T) Boolean.valueOf(value.equals("1")
                        || value.toLowerCase(Locale.ROOT).equals("true"));
            }

        } else if (clazz.isEnum()) {
            for (Class<?> interfaze : clazz.getInterfaces()) {
                if (interfaze.getName().equals(XMLExportableEnum.class.getName())) {
                    if (value == null) {
                        return defaultValue;
                    } else {
                        try {
                            return (T) clazz.getMethod("valueOf", String.class).invoke(null, value);
                        } catch (Exception e) {
                            return defaultValue;
                        }
                    }
                }
            }
        }

        if (value == null) {
            return defaultValue;
        } else {
            return (T) value;
        }
    }

    @Override
    public String getAttributeValue2(String name) {
        return getAttributeValue2(String.class, name);
    }

    @Override
    public String getAttributeValue2(String name, String defaultValue) {
        return getAttributeValue2(String.class, name, defaultValue);
    }

    /**
     * When the value equals one of the constants, the array's own instance is returned, so callers
     * can compare it with ==. A missing attribute gives "" here, which matches only if "" is in
     * the array.
     */
    @Override
    public String getAttributeValue2(String name, String[] constantsToFit) {
        String value = getAttributeValue2(String.class, name);
        for (String constant : constantsToFit) {
            if (constant.equals(value)) {
                return constant;
            }
        }
        return value;
    }

    @Override
    public String getAttributeValue2(String name, String defaultValue, String[] constantsToFit) {
        String value = getAttributeValue2(String.class, name, defaultValue);
        for (String constant : constantsToFit) {
            if (constant.equals(value)) {
                return constant;
            }
        }
        return value;
    }

    @Override
    @Deprecated
    public Element setAttribute(String name, String value) {
        return super.setAttribute(name, value);
    }

    @Override
    public SmartElement setAttribute2(String name, String value) {
        // JDOM's setAttribute returns the element itself, which is this, so the cast holds.
        return (SmartElement) setAttribute(name, value);
    }

    @Override
    public SmartElement setAttribute2(String name, Double value) {
        // A null value is stored as the text "null", and reading that back as a Double throws. The
        // same holds for the Long and Integer setters.
        return setAttribute2(name, "" + value);
    }

    @Override
    public SmartElement setAttribute2(String name, Long value) {
        return setAttribute2(name, "" + value);
    }

    @Override
    public SmartElement setAttribute2(String name, Integer value) {
        return setAttribute2(name, "" + value);
    }

    @Override
    public SmartElement setAttribute2(String name, Boolean value) {
        // A null Boolean throws NullPointerException when unboxed. The "1" and "0" written here
        // are read back by getAttributeValue2.
        return setAttribute2(name, value ? "1" : "0");
    }

    @Override
    public <E extends Enum<E> & XMLExportableEnum<E>> SmartElement setAttribute2(String name, E value) {
        // A null enum is only logged, so any attribute already stored under that name keeps its
        // previous value.
        if (value != null) {
            return setAttribute2(name, value.name());
        } else {
            Common.getLogger().warn("Attribute \"" + name + "\""
                    + " won't be stored in element \"" + getName() + "\"" + " with null value");
            return this;
        }
    }

    @Override
    @Deprecated
    public Element addContent(Content child) {
        return super.addContent(child);
    }

    @Override
    public SmartElement addContent2(Element element) {
        return (SmartElement) addContent(element);
    }

    @Override
    public SmartElement addContent2(SmartElement element) {
        // Only JDOM elements can become content. Any other SmartElement is ignored, and this is
        // returned.
        if (element instanceof Element) {
            return (SmartElement) addContent((Element) element);
        } else {
            return this;
        }
    }

    @Override
    public SmartElement addContent2(XMLExportablePrototype exportable, String name) {
        SmartElement element = exportable.exportToXML(name);
        if (element instanceof Element) {
            return addContent2((Element) element);
        } else {
            // Only JDOM elements can be added as content
            return this;
        }
    }

    @Override
    @Deprecated
    public Element addContent(String str) {
        return super.addContent(str);
    }

    @Override
    public SmartElement addContent2(String text) {
        return (SmartElement) addContent(text);
    }

    @Override
    @Deprecated
    public Element getChild(String name) {
        return super.getChild(name);
    }

    @Override
    public SmartElement getChild2(String name) {
        // This assumes the child is a SmartElement, as in trees built by XMLUtils.convertXMLTree.
        // It returns null when there is no such child.
        return (SmartElement) getChild(name);
    }

    @Override
    @Deprecated
    public List2 getChildren() {
        return new SmartList<>(super.getChildren());
    }

    @Override
    public SmartElement[] getChildren2() {
        // Every child element is assumed to be a SmartElement.
        List2<SmartElement> list = getChildren();
        return list.toArray(new SmartElement[list.size()]);
    }

    @SuppressWarnings("unchecked")
    @Override
    @Deprecated
    public List2 getChildren(String name) {
        return new SmartList<SmartElement>(super.getChildren(name));
    }

    @Override
    public SmartElement[] getChildren2(String name) {
        List2<SmartElement> list = getChildren(name);
        return list.toArray(new SmartElement[list.size()]);
    }

    @Override
    public SmartElement[] getChildren2StartingWith(String name) {
        // The prefix match is case-sensitive, and an empty prefix returns every child.
        List2<SmartElement> allChildren = getChildren();
        List2<SmartElement> correctChildren = new SmartList<>();
        for (SmartElement element : allChildren) {
            if (element.getName().startsWith(name)) {
                correctChildren.add(element);
            }
        }
        return correctChildren.toArray(new SmartElement[correctChildren.size()]);
    }

    @Override
    public boolean attributeExists2(String name) {
        // An attribute with an empty value still counts as existing.
        return getAttributeValue(name) != null;
    }

    @Override
    public boolean childExists2(String name) {
        return getChild2(name) != null;
    }

    @Override
    public boolean removeContent(SmartElement child) {
        // A SmartElement that is not JDOM content cannot be a child here, so false is returned
        // without changing anything.
        if (child instanceof Content) {
            return removeContent((Content) child);
        } else {
            return false;
        }
    }

    @Override
    @Deprecated
    public List2 getAttributes() {
        return new SmartList<>(super.getAttributes());
    }

    @Override
    public org.jdom.Attribute[] getAttributes2() {
        List2<org.jdom.Attribute> list = getAttributes();
        return list.toArray(new org.jdom.Attribute[list.size()]);
    }

    /**
     * A basic attribute used by the constructor of {@code DefaultSmartElement}.
     * It is really simple: {@code Attribute} contains only the name and the value
     * @param <T> The type of the value of the attribute to be stored
     */
    public static abstract class Attribute<T> {

        /**
         * The name of this {@code Attribute}
         */
        private final String name;
        /**
         * The value of this {@code Attribute}
         */
        private final T value;

        /**
         * Creates a new {@code Attribute} with the specified name and
         * value
         * @param name The name of the {@code Attribute}
         * @param value A type-safe reference to the {@code Attribute}'s value
         */
        private Attribute(String name, T value) {
            // The private constructor means only the subclasses nested in this file can extend
            // Attribute.
            this.name = name;
            this.value = value;
        }

        /**
         * Returns the name of this {@code Attribute}
         * @return The name of this {@code Attribute}
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the value associated to the {@code Attribute}
         * @return The value associated to the {@code Attribute}
         */
        public T getValue() {
            return value;
        }
    }

    /**
     * An implementation of {@link Attribute} that stores a double
     */
    public static class DoubleAttribute extends Attribute<Double> {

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
    public static class IntegerAttribute extends Attribute<Integer> {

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
    public static class LongAttribute extends Attribute<Long> {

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
    public static class StringAttribute extends Attribute<String> {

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
    public static class BooleanAttribute extends Attribute<Boolean> {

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
    public static class EnumAttribute extends Attribute<String> {

        /**
         * Creates a new {@code EnumAttribute} with the specified name and
         * value
         * @param <E> The class of the stored enum
         * @param name The name of the {@code Attribute}
         * @param value The value of the {@code Attribute}
         */
        public <E extends Enum<E> & XMLExportableEnum<E>>
                EnumAttribute(String name, E value) {
            // A null enum throws NullPointerException here, unlike setAttribute2, which only logs
            // a warning.
            super(name, value.name());
        }
    }
}
