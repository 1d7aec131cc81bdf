/*
 * Declares what an HTTP exchange implementation must provide: a request body sink for a content
 * length, writing, flushing and finishing the request, reading response headers and body, the
 * connection used, and cancellation.
 */
package app.net.codec;

import stream.Sink;
import stream.Source;

import java.io.IOException;

import okhttp3.D_2;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

public interface ExchangeCodec {
    Sink createRequestBody(Request request, long contentLength);

    void writeRequestHeaders(Request request) throws IOException;
    void flushRequest() throws IOException;
    void finishRequest() throws IOException;

    D_2 readResponseHeaders(boolean expectContinue) throws IOException ;

    RealConnection getConnection();

    Source openResponseBody(Response response) ;

    long reportedContentLength(Response response);

    void cancel() ;
}
