/*
 * Backend stand-in (the app's own server is not here): certification: the six certificates and picture upload.
 */
package backend.stub;

public class CertApi {

    static void register(BackendServer server) {
    }
}
