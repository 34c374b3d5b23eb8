/*
 * Backend stand-in (the app's own server is not here): the profile: email verification.
 */
package backend.stub;

public class ProfileApi {

    static void register(BackendServer server) {
    }
}
