// Stand-in for the update helper's UpdateError: why a check or download did not end in an install.
package ezy.boost.update;

public class UpdateError extends Throwable {
    UpdateError(String message, Throwable cause) {
        super(message, cause);
    }
}
