/*
 * Parses one HTTP request head from a socket stream. readRequest buffers up to 8192 bytes until
 * findHeaderEnd sees the blank line, rewinds the stream so only the head is consumed, then hands
 * those bytes to parseRequest, which fills method, uri, version, the stream format taken from an
 * ipc path segment, and lower-cased headers. keepAlive is derived last from the version and the
 * Connection header, and headers are cleared before each parse.
 */
package unnamed;

import okhttp3.internal.Util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.net.ssl.SSLException;

public class HttpRequest {

    public String uri;
    public String method;
    public String version;
    public String format;
    public final HashMap<String, String> headers;

    public boolean keepAlive;
    public final String remoteIp;
    public final BufferedInputStream inputStream;

    public HttpRequest(InputStream input, InetAddress inetAddress) {
        this.inputStream = new BufferedInputStream(input);
        // Loopback and wildcard addresses, IPv4 or IPv6, are all reported as 127.0.0.1.
        if (inetAddress.isLoopbackAddress() || inetAddress.isAnyLocalAddress()) {
            remoteIp = "127.0.0.1";
        } else {
            remoteIp = inetAddress.getHostAddress();
        }
        headers = new HashMap<>();
    }

    // 请求示例:
    // GET /ipc.flv HTTP/1.1
    // User-Agent: Wget (linux-gnu)
    // Host: 192.168.1.1 8080
    // Accept: 0; q=0, 1 q=0.1, */*; q=0.1
    // Referer: http://192.168.1.5:8080/ipc.flv
    // Connection: Keep-Alive
    public final void parseRequest(BufferedReader in, Map<String, String> headers) throws IOException {
        String line;
        try {
            line = in.readLine();
            // A null first line means the stream ended; the method returns without error and
            // leaves the earlier fields untouched.
            if (line == null) {
                return;
            }
            StringTokenizer st = new StringTokenizer(line);

            if (st.hasMoreTokens()){
                this.method = st.nextToken();
            } else {
                throw new IOException("Bad request, syntax error, correct format: GET /example/file.html");
            }

            if (st.hasMoreTokens()){
                this.uri = st.nextToken();

                // 这里得到 format
                String[] uriFrags = uri.split("/");
                // A uri of "/" splits into no pieces and is rejected here.
                if (uriFrags.length<2){
                    throw new IOException("Bad uri, length < 2");
                }
                format = null;
                // If several segments start with ipc, the last one with a dot wins; a segment
                // without a dot leaves format as it was.
                for (String s : uriFrags) {
                    if (s.startsWith("ipc")) {
                        String[] sTmp = s.split("\\.");
                        if (sTmp.length > 1) {
                            format = sTmp[sTmp.length - 1];
                        }
                    }
                }
            } else {
                throw new IOException("Bad request, syntax error, correct format: GET /example/file.html");
            }

            if (st.hasMoreTokens()){
                this.version = st.nextToken();
            } else {
                // A missing version defaults to HTTP/1.1, which lets keepAlive become true.
                this.version = "HTTP/1.1";
            }


            line = in.readLine();
            // Header lines end at end of input or the first blank line; lines without a colon are
            // skipped, a repeated name keeps its last value, and names are lower-cased, so lookups
            // must use lower case.
            while(line !=null && !line.trim().isEmpty()){
                int p = line.indexOf(':');
                if (p >= 0 && p < line.length()) {
                    headers.put(line.substring(0, p).trim().toLowerCase(Locale.US), line.substring(p+1).trim());
                }
                line = in.readLine();
            }
        } catch (IOException ioe) {
            // Every IOException, including the bad-request ones above, is rethrown with this
            // prefix and the original as cause.
            throw new IOException("Parsing Header Exception: "+ ioe.getMessage(), ioe);
        }
    }

    /**
     * Returns the index just past the blank line ending the head, or 0 when none is in the first
     * rlen bytes; for "GET / HTTP/1.1\r\n\r\n" the CRLF pair starts at 14, so it returns 18.
     */
    public final int findHeaderEnd(final byte[] buf, int rlen)
    {
        int splitbyte = 0;
        while ( splitbyte + 1 < rlen ) {

            // RFC2616
            if ( buf[splitbyte] == '\r' && buf[splitbyte + 1] == '\n' && splitbyte + 3 < rlen && buf[splitbyte + 2] == '\r' && buf[splitbyte + 3] == '\n') {
                return splitbyte + 4;
            }

            // tolerance
            if ( buf[splitbyte] == '\n' && buf[splitbyte + 1] == '\n') {
                return splitbyte + 2;
            }
            splitbyte++;
        }
        return 0;
    }

    public String getVersion() {
        return version;
    }

    public String getUri() {
        return uri;
    }

    // .ipc.flv
    public boolean isFlv(){
        return (format!=null && format.contains("flv"));
    }
    // .mjpeg
    public boolean isMjpeg(){
        return (format!=null && format.contains("mjpeg"));
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void readRequest() throws Exception {
        byte[] buf;
        buf = new byte[8192];
        // The mark covers the whole buffer, and no more than 8192 bytes are read past it, so the
        // reset below stays valid.
        inputStream.mark(8192);
        int splitbyte;
        int rlen;
        try {
            // Any failure closes the stream; SSLException passes through, other I/O errors become
            // SocketException, anything else a plain Exception.
            rlen=inputStream.read(buf, 0, buf.length);
        } catch (SSLException e) {
            Util.closeQuietly(inputStream);
            throw e;
        } catch (IOException e) {
            Util.closeQuietly(inputStream);
            throw new SocketException("Socket Shutdown");
        } catch (Exception e) {
            Util.closeQuietly(inputStream);
            throw new Exception("Other exception");
        }

        if (rlen == -1) {
            Util.closeQuietly(inputStream);
            throw new SocketException("Can't read inputStream");
        }

        int read = 0;
        splitbyte = 0;
        // Each read appends after the bytes already held; once the buffer is full the read length
        // is 0, read returns 0 and the loop stops with whatever was gathered.
        while( rlen > 0 ) {
            read += rlen;
            splitbyte = findHeaderEnd(buf, read);
            if( splitbyte > 0 )
                break;
            rlen = inputStream.read(buf, read, 8192 - read);
        }

        // Reads can pull body bytes past the head; rewinding and skipping leaves the stream at the
        // first body byte, e.g. 120 bytes read with the head ending at 100 leaves 20 unread.
        if (splitbyte > 0 && splitbyte < read) {
            inputStream.reset();
            inputStream.skip(splitbyte);
        }

        headers.clear();
        parseRequest(new BufferedReader(new InputStreamReader(new ByteArrayInputStream( buf, 0, read ) )), headers);
        String connection = headers.get("connection");
        // HTTP/1.0 never keeps alive; HTTP/1.1 does unless Connection contains "close" in any
        // case.
        keepAlive = "HTTP/1.1".equals(version) && (connection == null || !connection.matches("(?i).*close.*"));
    }

    @Override
    public String toString() {
        return "HttpRequest{" +
                "remoteIP='" + remoteIp + '\'' +
                ", headers=" + headers.toString() +
                ", method='" + method + '\'' +
                ", uri='" + uri + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
