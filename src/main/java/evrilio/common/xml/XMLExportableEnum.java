package evrilio.common.xml;

/**
 * The marker of an enum whose constants can be stored in and read from the
 * attributes of a {@link SmartElement}, by their name
 * @param <E> The enum which implements this interface
 */
public interface XMLExportableEnum<E extends Enum<E>> {
}
