/*
 * Backend stand-in (the app's own server is not here): one API path. handle returns the value
 * sent back as Data, or throws ApiError.
 */
package backend.stub;

public interface Endpoint {
    Object handle(Call call) throws ApiError;
}
