package evrilio.common.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * An automatic common prototype importer of {@link XMLExportable}.
 * <p>
 * At its core, this class is a simple factory, containing a collection of
 * {@link XMLExportable} classes that share a common base class, and allowing
 * instances of those classes to be created from a class name specified as a
 * {@code String}.
 * <p>
 * To use it properly, the method {@link #importFromXML(String, SmartElement,
 * ReferenceContainer, XMLExportablePrototype) importFromXML} is used with a
 * {@code String} containing the {@code XMLExportable} class name. This class
 * name can be either complete, abbreviated (i.e. only the simple name, as long
 * as its package is the same as the base class given during the
 * initialization), or an historical one (see {@link #addHistoricalAssociation(
 * String, Class) addHistoricalAssociation} for further information about
 * historical class names).
 * <p>
 * In any case, if there is no corresponding class, the method will return the
 * default object mentioned as the last parameter.
 * <p>
 * The class is instantiated using the {@link #instance(Class) static factory}.
 * As the unique parameter of the method, specify the base class, i.e. the
 * common base class of all the {@link XMLExportablePrototype} that are
 * instantiated by this {@code AutomaticXMLImporter}. Its package is used to
 * resolve abbreviated class names.
 * <p>
 * Using the {@link #addHistoricalAssociation(String, Class) addHistoricalAssociation()}
 * method, you can register historical associations, i.e. complete or
 * partial names whose class either does not exist anymore or was renamed.
 * @param <B> The base class common to all of the {@link XMLExportablePrototype}
 * objects created using this {@code AutomaticXMLImporter}
 */
public class AutomaticXMLImporter<B extends XMLExportablePrototype> {

    /**
     * The basis for finding default classes
     */
    private final Class<B> baseClass;
    /**
     * This container allows setting associations between historical names, and
     * it maps them to their associated class. This way, if a class was once
     * renamed without care and it broke a lot of macros or pieces of code,
     * this container allows to make an association with the new class so that
     * everything which used the old name still works
     */
    private final Map<String, Class<? extends B>> historicalAssociations;

    /**
     * Construction goes through instance(). Each importer keeps its own historical associations,
     * so registering a name on one importer does not affect another.
     */
    private AutomaticXMLImporter(Class<B> baseClass) {
        this.baseClass = baseClass;
        historicalAssociations = new HashMap<>();
    }

    /**
     * Add an historical association with the specified {@code String}. This
     * {@code String} is used in {@link #importFromXML(String, SmartElement,
     * ReferenceContainer, XMLExportablePrototype)} to find the class that
     * corresponds to the given {@code String}, and no {@code Class.forName} is
     * used for such classes. If the specified class does not match the base
     * class given during initialization, an {@code IllegalArgumentException}
     * is thrown
     * @param historicalName The historical name of the class that you want to
     * instantiate using {@code AutomaticXMLImporter}
     * @param newClass The new class associated to the historical name
     * @return {@code this}
     */
    public AutomaticXMLImporter<B> addHistoricalAssociation(String historicalName, Class<? extends B> newClass) {
        // Generics are erased at run time, so a raw caller could pass any class. This check is the
        // only thing that keeps non-B classes out of the association map.
        if (!baseClass.isAssignableFrom(newClass)) {
            throw new IllegalArgumentException("Wrong specified class");
        }
        // Registering the same name again replaces the earlier class. Chained calls work because
        // this is returned.
        historicalAssociations.put(historicalName, newClass);
        return this;
    }

    /**
     * Imports the given object from its XML representation. The class of such
     * object is specified by the first parameter, so you need to take care of
     * this parameter at first. See the class description for more information
     * about this parameter.
     * @param <E> The class which contains an inner class that implements
     * {@link XMLImporter} that should imports the {@code XMLImportable}
     * @param <I> The {@link XMLImporter} used to import the {@link XMLExportable}
     * @param importerClassName The name of the {@link XMLExportable} class that
     * should be imported from {@code element}
     * @param element The element that should be imported
     * @param referenceContainer The reference container used for the importation
     * of associated objects
     * @param defaultObject An object that should be returned if the requested
     * object cannot be found
     * @return The exported object which is read from {@code element}
     * @throws ReferenceNotFoundException If a required reference could not be
     * found within {@code referenceContainer}
     * @throws Exception If anything else goes wrong
     */
    @SuppressWarnings("unchecked")
    public <E extends XMLExportable<E, I>, I extends XMLExportable.XMLImporter<E>> B importFromXML(
            String importerClassName, SmartElement element,
            ReferenceContainer referenceContainer, E defaultObject)
            throws ReferenceNotFoundException, Exception {
        // Unresolvable names return the default without reading element, so a typo in the name
        // fails silently rather than throwing.
        Class<E> exportableClass = findClass(importerClassName);
        if (exportableClass == null) {
            // The cast to B is unchecked. The default is handed back as is.
            return (B) defaultObject;
        }

        // XMLUtils also falls back to defaultObject when element is null or the importer returns
        // null.
        return (B) XMLUtils.importFromXML(exportableClass, element, referenceContainer, defaultObject);
    }

    /**
     * Imports the given object from its XML representation. The class of such
     * object is specified by the first parameter, so you need to take care of
     * this parameter at first.
     * @param <E> The class which contains an inner class that implements
     * {@link XMLImporter} that imports {@link XMLExportable}
     * @param <I> The {@link XMLImporter} used to import the {@link XMLExportable}
     * @param importerClassName The name of the {@link XMLExportable} class that
     * should be imported from {@code element}
     * @param element The element that should be imported
     * @param referenceContainer The reference container used for the importation
     * of associated objects
     * @return The exported object which is read from {@code element}, or
     * {@code null} if no class was found
     * @throws ReferenceNotFoundException If a required reference could not be
     * found within {@code referenceContainer}
     * @throws Exception If anything else goes wrong
     */
    @SuppressWarnings("unchecked")
    public <E extends XMLExportable<E, I>, I extends XMLExportable.XMLImporter<E>> B importFromXML(
            String importerClassName, SmartElement element,
            ReferenceContainer referenceContainer)
            throws ReferenceNotFoundException, Exception {
        // An unresolvable name yields null here, and element is never read.
        Class<E> exportableClass = findClass(importerClassName);
        if (exportableClass == null) {
            return null;
        }

        return (B) XMLUtils.importFromXML(exportableClass, element, referenceContainer);
    }

    /**
     * Looks for the {@link XMLExportable} class associated to the given class
     * name. If no class was found, this method returns {@code null}
     * @param <E> The class which contains an inner class that implements
     * {@link XMLImporter} that imports {@link XMLExportable}
     * @param <I> The {@link XMLImporter} used to import the {@link XMLExportable}
     * @param importerClassName The name of the {@link XMLExportable} class that
     * should be found
     * @return The class associated to {@code importerClassName}, or
     * {@code null} if no class was found
     */
    private <E extends XMLExportable<E, I>, I extends XMLExportable.XMLImporter<E>>
            Class<E> findClass(String importerClassName) {
        // The lookup order is historical association, then the exact name, then the base package
        // plus the given name. A historical entry therefore wins even over an existing class with
        // that exact name.
        Class<E> exportableClass = null;
        // Check the historical associations, so everything continues to work
        // properly even if classes change
        if (historicalAssociations.containsKey(importerClassName)) {
            // The cast goes through the raw Class type because Class<? extends B> cannot be cast
            // directly to Class<E>.
            @SuppressWarnings({"unchecked", "rawtypes"})
            Class<E> clazz = (Class<E>) (Class) historicalAssociations.get(importerClassName);
            exportableClass = clazz;
        } else {
            // Check the exact class name
            try {
                // A fully qualified name from any package is accepted, as long as the class
                // extends the base class.
                @SuppressWarnings("unchecked")
                Class<E> clazz = (Class<E>) loadSubclass(importerClassName);
                exportableClass = clazz;
            } catch (ClassNotFoundException e) {
                // Is it an abbreviated name?
                try {
                    // For example, with a base class in package a.b, the name "Foo" is tried as
                    // "a.b.Foo". A nested class would need the binary form "Outer$Inner".
                    @SuppressWarnings("unchecked")
                    Class<E> clazz = (Class<E>) loadSubclass(baseClass.getPackage().getName() + "." + importerClassName);
                    exportableClass = clazz;
                } catch (ClassNotFoundException e2) {
                    // Nothing found
                }
            }
        }
        // Null means all three lookups failed. Both public import methods rely on that.
        return exportableClass;
    }

    /**
     * Loads the class with the given name without initializing it, and
     * ensures that it inherits from the base class
     * @param className The complete name of the class to be loaded
     * @return The class associated to {@code className}
     * @throws ClassNotFoundException If no such class inherits from the base
     * class
     */
    private Class<?> loadSubclass(String className) throws ClassNotFoundException {
        // With initialize set to false, static initializers do not run for classes that are then
        // rejected. Only classes visible to this class's own loader can be found.
        Class<?> clazz = Class.forName(className, false, AutomaticXMLImporter.class.getClassLoader());
        // A class that exists but is not a subclass is reported as not found. This lets findClass
        // go on to the abbreviated lookup.
        if (!baseClass.isAssignableFrom(clazz)) {
            throw new ClassNotFoundException(className);
        }
        return clazz;
    }

    /**
     * Creates a new instance of {@code AutomaticXMLImporter}
     * @param <B> The base class common to all of the {@link XMLExportablePrototype}
     * objects created using this {@code AutomaticXMLImporter}
     * @param baseClass The basis for finding default classes. Every
     * {@link XMLExportablePrototype} created using this
     * {@code AutomaticXMLImporter} needs to inherit from the class represented
     * by this parameter
     * @return A new instance of {@code AutomaticXMLImporter}
     */
    public static <B extends XMLExportablePrototype> AutomaticXMLImporter<B> instance(Class<B> baseClass) {
        return new AutomaticXMLImporter<>(baseClass);
    }
}
