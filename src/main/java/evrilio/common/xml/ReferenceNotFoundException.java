package evrilio.common.xml;

/**
 * Thrown when a {@link ReferenceContainer} holds no reference under a
 * requested name
 */
public class ReferenceNotFoundException extends Exception {

    /**
     * Version of the serialized form
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a new {@code ReferenceNotFoundException}
     * @param message The detail message, which names the missing reference
     * @param name The name of the missing reference
     * @param referenceClass The class that the reference was requested as
     */
    public ReferenceNotFoundException(String message, String name, Class<?> referenceClass) {
        super(message);
    }
}
