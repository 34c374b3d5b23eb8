/*
 * Backend stand-in (the app's own server is not here): courses: categories, lists, special topics, details, comments, joining.
 */
package backend.stub;

public class CourseApi {

    static void register(BackendServer server) {
    }
}
