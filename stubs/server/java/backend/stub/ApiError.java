/*
 * Backend stand-in (the app's own server is not here): a failed call, answered with Code 1 and
 * this message, which the app shows to the user.
 */
package backend.stub;

public class ApiError extends Exception {

    public ApiError(String message) {
        super(message);
    }
}
