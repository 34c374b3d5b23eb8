/*
 * Backend stand-in (the app's own server is not here): video learning: progress records and questions.
 */
package backend.stub;

public class VideoApi {

    static void register(BackendServer server) {
    }
}
