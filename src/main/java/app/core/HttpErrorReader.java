/*
 * Wraps an HttpURLConnection so that a failed request can be turned into a readable error message,
 * and so that the connection is disconnected when the wrapper is closed. getErrorMessage first
 * checks the status code and returns null for any 2xx response. Only on failure does it build a
 * message from the URL, the status and the error body, which readErrorStream reads. Call close
 * after reading, since the message reads from the live connection.
 */
package app.core;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /**
     * Reads the error body line by line and appends '\n' after every line, so a body "a\r\nb"
     * comes back as "a\nb\n". A null error stream makes the InputStreamReader constructor throw
     * NullPointerException, which getErrorMessage catches. Exceptions from closing the reader are
     * ignored, so they never hide the result or the original exception.
     */
    public static String readErrorStream(HttpURLConnection httpURLConnection) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    sb.append(line);
                    sb.append('\n');
                } else {
                    return sb.toString();
                }
            }
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception unused) {
            }
        }
    }

    public final String getErrorMessage() {
        boolean successful;
        try {
            // Integer division keeps only the hundreds digit: 204/100 is 2, so the request counts
            // as successful, while 304/100 is 3 and counts as a failure. An IOException while
            // reading the code also counts as a failure.
            successful = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            successful = false;
        } catch (NullPointerException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
        if (successful) {
            return null;
        }
        try {
            return "Unable to fetch " + this.connection.getURL() + ". Failed with " + this.connection.getResponseCode() + "\n" + readErrorStream(this.connection);
        } catch (IOException | NullPointerException th) {
            Logger.error("get error failed ", th);
            return th.getMessage();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Disconnecting releases the connection, so the error stream is no longer readable after
        // close.
        this.connection.disconnect();
    }
}
