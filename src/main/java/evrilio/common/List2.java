package evrilio.common;

import java.util.List;

/**
 * A {@link List} that the library hands out where JDOM would hand out a raw
 * {@link List}, so that overriding methods can narrow their return type.
 */

public interface List2<E> extends List<E> {
}
