/*
 * Backend stand-in (the app's own server is not here): the personal centre: wealth and check-in, my courses and certificates, mobile change.
 */
package backend.stub;

public class MineApi {

    static void register(BackendServer server) {
    }
}
