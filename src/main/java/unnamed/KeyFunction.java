package unnamed;

/**
 * Gives the key by which a value is compared.
 */
@FunctionalInterface
public interface KeyFunction<T> {

    /**
     * Raw Comparable; keys that are compared with each other must be mutually comparable.
     */
    Comparable apply(T value);
}
