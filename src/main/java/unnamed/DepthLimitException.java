/*
 * Unchecked exception that carries only a message, with no cause.
 */
package unnamed;

public class DepthLimitException extends RuntimeException {

    public DepthLimitException(String message) {
        super(message);
    }
}
