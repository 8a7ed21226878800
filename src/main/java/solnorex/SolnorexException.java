package solnorex;

/**
 * An error to show to the user, with a plain message.
 */
public class SolnorexException extends Exception {

    public SolnorexException(String message) {
        super(message);
    }
}
