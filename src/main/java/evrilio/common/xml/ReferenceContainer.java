package evrilio.common.xml;

/**
 * Defines a packager of named references, which provides the external
 * references needed to import an {@link XMLExportable}
 */
public interface ReferenceContainer {

    /**
     * Add a reference with the name used for getting it back
     * @param name The name with which the reference should be named
     * @param reference The reference which should be added
     */
    public void addReference(String name, Object reference);

    /**
     * Removes the object associated to the specified name
     * @param name The name with which the object to be removed is associated
     */
    public void removeReferenceMappedWith(String name);

    /**
     * Removes every name associated to the specified reference
     * @param reference The reference to be removed
     */
    public void removeReference(Object reference);

    /**
     * Looks for the object registered with the specified name
     * @param <T> The class of the requested object
     * @param name The name linked to the reference
     * @param referenceClass The class of the reference to be imported
     * @return The object associated to {@code name}
     * @throws ReferenceNotFoundException If there is no such object
     */
    public <T> T getReference(String name, Class<T> referenceClass)
            throws ReferenceNotFoundException;

    /**
     * Looks for the object registered with the specified name
     * @param <T> The class of the requested object
     * @param name The name linked to the reference
     * @return The object associated to {@code name}
     * @throws ReferenceNotFoundException If there is no such object
     */
    public <T> T getReference(String name) throws ReferenceNotFoundException;
}
