package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the P2P side of the video locks (what the app's DeviceManager talks to). start()
 * listens on a free port of this machine and sets the setting "easykey.p2p.server" to it. Each
 * connection carries one JSON object a line: a {"cmd":"login","did","sn","password"} is answered
 * {"event":"connected"}, or {"event":"failed","code":-3} when the password is not the lock's; a
 * {"cmd":"setMode","mode":1} (wake up for a setting) is answered {"result":"ok"}, or
 * {"result":"fail"} after setAwake(false); setMode 0 (sleep again) gets no answer.
 */
public final class LockP2pStandIn {

    public static final String P2P_SERVER_SETTING = "easykey.p2p.server";

    private static ServerSocket server;
    private static volatile boolean awake = true;

    private LockP2pStandIn() {
    }

    /** Starts once, sets "easykey.p2p.server" and returns the port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            final ServerSocket listening = server;
            Thread acceptor = new Thread(() -> {
                while (!listening.isClosed()) {
                    try {
                        Socket link = listening.accept();
                        Thread thread = new Thread(() -> serve(link), "LockP2pStandIn-link");
                        thread.setDaemon(true);
                        thread.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "LockP2pStandIn");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        System.setProperty(P2P_SERVER_SETTING, "127.0.0.1:" + server.getLocalPort());
        return server.getLocalPort();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
            server = null;
        }
    }

    public static boolean isAwake() {
        return awake;
    }

    /** false makes the locks refuse setting mode ({"result":"fail"}) and waking up over the cloud. */
    public static void setAwake(boolean value) {
        awake = value;
    }

    private static void serve(Socket link) {
        try (Socket socket = link) {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject command = JsonParser.parseString(line).getAsJsonObject();
                String cmd = command.has("cmd") ? command.get("cmd").getAsString() : "";
                JsonObject answer = new JsonObject();
                if ("login".equals(cmd)) {
                    // Each video lock's own P2P password, as it reports it at binding: "p2p-" + serial (its did is "did-" + serial).
                    String did = command.has("did") && !command.get("did").isJsonNull() ? command.get("did").getAsString() : "";
                    boolean hasPassword = did.startsWith("did-") && command.has("password") && !command.get("password").isJsonNull()
                            && command.get("password").getAsString().equals("p2p-" + did.substring(4));
                    answer.addProperty("event", hasPassword ? "connected" : "failed");
                    if (!hasPassword) {
                        answer.addProperty("code", -3);
                    }
                } else if ("setMode".equals(cmd)) {
                    if (command.has("mode") && command.get("mode").getAsInt() == 0) {
                        continue;
                    }
                    answer.addProperty("result", awake ? "ok" : "fail");
                    answer.add("mode", command.get("mode"));

                } else {
                    answer.addProperty("result", "unknown");
                }
                out.write((answer + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // link closed
        }
    }
}
