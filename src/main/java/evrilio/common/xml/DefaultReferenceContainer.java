package evrilio.common.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * A basic references packager for the default importation method of {@link
 * XMLExportable}. It links {@link String}s to {@link Object}s.
 * <p>
 * Each {@link String} is associated to a single {@link Object}: if you need
 * to associate an {@link Object} to multiple {@link String}s, you have to
 * sequentially call {@code addReference("foo", foo)},
 * {@code addReference("bar", foo)}, and so on.
 */
public class DefaultReferenceContainer implements ReferenceContainer {

    /**
     * The map used to associate names and objects
     */
    private final Map<String, Object> references = new HashMap<>();

    /**
     * Add a reference with the name used for getting it back
     * @param name The name with which the reference should be named
     * @param reference The reference which should be added
     */
    @Override
    public void addReference(String name, Object reference) {
        // Putting an existing name replaces its previous object. One object may be stored under
        // several names.
        references.put(name, reference);
    }

    /**
     * Removes the object associated to the specified name
     * @param name The name with which the object to be removed is associated
     */
    @Override
    public void removeReferenceMappedWith(String name) {
        // Removing a name that is not present does nothing.
        references.remove(name);
    }

    /**
     * Removes the specified reference. Be careful: if multiple references map
     * to the specified object, the class cannot guess which reference should
     * be deleted. So, every reference associated to the specified object is
     * deleted, and any requests for this class with one of the names that has
     * been cancelled with this method will fail
     * @param reference The reference to be removed
     */
    @Override
    public void removeReference(Object reference) {
        // The keys are copied first because removing entries while iterating keySet() directly
        // would throw ConcurrentModificationException. Objects are matched by identity, not
        // equals().
        String[] referenceNames = references.keySet().toArray(new String[references.size()]);
        for (String referenceName : referenceNames) {
            if (references.get(referenceName) == reference) {
                references.remove(referenceName);
            }
        }
    }

    /**
     * Looks for the object registered with the specified name
     * @param <T> The class of the requested object
     * @param name The name linked to the reference
     * @param referenceClass The class of the reference to be imported
     * @return The object associated to {@code name}
     * @throws ReferenceNotFoundException If there is no such object
     */
    @Override
    public <T> T getReference(String name, Class<T> referenceClass)
            throws ReferenceNotFoundException {
        // containsKey is used instead of a null check, so a name explicitly mapped to null is
        // found and returns null.
        if (!references.containsKey(name)) {
            throw new ReferenceNotFoundException("Cannot find \"" + name + "\" of class "
                    + referenceClass.getSimpleName() + " in this references packager.",
                    name, referenceClass);
        }
        // referenceClass is only used in the error message. A stored object of another type
        // surfaces as a ClassCastException at the caller's assignment.
        @SuppressWarnings("unchecked")
        T result = (T) references.get(name);
        return result;
    }

    /**
     * Looks for the object registered with the specified name
     * @param <T> The class of the requested object
     * @param name The name linked to the reference
     * @return The object associated to {@code name}
     * @throws ReferenceNotFoundException If there is no such object
     */
    @Override
    public <T> T getReference(String name)
            throws ReferenceNotFoundException {
        if (!references.containsKey(name)) {
            // Void.class stands for "no requested type" in the exception.
            throw new ReferenceNotFoundException("Cannot find \"" + name +
                        "\" in this references packager.", name, Void.class);
        }
        @SuppressWarnings("unchecked")
        T result = (T) references.get(name);
        return result;
    }
}
