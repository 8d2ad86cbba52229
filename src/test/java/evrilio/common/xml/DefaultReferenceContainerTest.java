/*
 * Tests DefaultReferenceContainer: one object kept under several names, a name bound to null, the
 * message for a missing name, and removal by name or by object.
 */
package evrilio.common.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DefaultReferenceContainerTest {

    @Test
    void namedReferencesAreKeptAndAMissingOneFails() throws Exception {
        ReferenceContainer references = new DefaultReferenceContainer();
        Object shared = new Object();
        references.addReference("a", shared);
        references.addReference("b", shared);
        // A name bound to null is still present, so the lookup returns null instead of throwing.
        references.addReference("nothing", null);

        assertSame(shared, references.getReference("a", Object.class));
        assertSame(shared, references.getReference("b"));
        assertNull(references.getReference("nothing"));
        ReferenceNotFoundException missing = assertThrows(ReferenceNotFoundException.class,
                () -> references.getReference("c", String.class));
        // The message quotes the name and gives the simple name of the requested class.
        assertEquals("Cannot find \"c\" of class String in this references packager.",
                missing.getMessage());
    }

    @Test
    void referencesAreRemovedByNameOrByObject() throws Exception {
        ReferenceContainer references = new DefaultReferenceContainer();
        Object shared = new Object();
        references.addReference("a", shared);
        references.addReference("b", shared);
        references.addReference("c", "kept");

        // Removing by object drops every name bound to it, here both "a" and "b".
        references.removeReference(shared);
        assertThrows(ReferenceNotFoundException.class, () -> references.getReference("a"));
        assertThrows(ReferenceNotFoundException.class, () -> references.getReference("b"));

        references.removeReferenceMappedWith("c");
        assertThrows(ReferenceNotFoundException.class, () -> references.getReference("c"));
    }
}
