package evrilio.common.xml;

/**
 * Defines the usage of an {@link XMLExportablePrototype} which contains an
 * inner-class that implements {@link XMLImporter}.
 * @param <E> The class which contains an inner class that implements
 * {@link XMLImporter}. It is used mostly in static methods such as
 * {@link XMLUtils#importFromXML(java.lang.Class,
 * evrilio.common.xml.SmartElement, evrilio.common.xml.ReferenceContainer)}
 * which need to create a new instance of {@link XMLImporter}
 * @param <I> The {@link XMLImporter} used to import the {@link XMLExportable}
 */
@FunctionalInterface
public interface XMLExportable<E extends XMLExportable<E, I>, I extends XMLExportable.XMLImporter<E>>
        extends XMLExportablePrototype {

    /**
     * Defines the behavior of any class willing to import a specific {@link XMLExportable}
     * @param <E> The class used on importation
     */
    @FunctionalInterface
    public static interface XMLImporter<E extends XMLExportable> {

        /**
         * Imports the {@link XMLExportable} associated to this importer and
         * represented by {@code element} inside the current {@link
         * ReferenceContainer}
         * @param element The representation of an arbitrary {@link XMLExportable}
         * inside a {@link SmartElement} which is associated to this importer
         * @param referenceContainer The {@link ReferenceContainer} on which the
         * {@code XMLExportable} is imported, which provides every necessary
         * external reference for the import operation
         * @return A new {@link XMLExportable} represented by {@code element}
         * inside {@code referenceContainer}
         * @throws ReferenceNotFoundException If any reference is not found in
         * {@code referenceContainer}
         * @throws Exception If any kind of exception is thrown during
         * importation
         */
        public E importFromXML(SmartElement element,
                ReferenceContainer referenceContainer) throws ReferenceNotFoundException, Exception;
    }
}
