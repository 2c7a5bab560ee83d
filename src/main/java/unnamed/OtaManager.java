/*
 * Drives a firmware transfer to a lock as a state machine fed by the caller. start builds the
 * packets and the init packet and arms a timeout, and sendData reacts to each notification. Every
 * step hands its bytes out through callback.onData rather than writing to the lock itself. A
 * single 10-second timeout Runnable on the main looper is cancelled and re-armed at each step.
 * fail and stop disarm it and clear running, after which sendData ignores everything.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Sends a firmware file to the lock. start() reads it and waits: the lock's answer to the OTA
 * command (its frame 0xA1, among the notifications handed in through sendData) opens the transfer
 * with an init packet [size(4), crc32(4), packets(4)] (onData with isInit), then the file goes in
 * 16-byte packets, one per lock ack. An ack is [0xA5, result, index(2)].
 */
public class OtaManager {
    public static final int PACKET_SIZE = 16;
    public static final long ACK_TIMEOUT = 10000L;

    public final Context context;
    public final File file;
    public final String md5;
    public final FileTransferCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public byte[][] packets;
    /** The packet waiting for its ack: -1 the init packet. */
    public int sent = -1;
    public boolean running;
    /** Whether the lock answered the OTA command, so the init packet went out. */
    public boolean opened;
    public byte[] init;

    public final Runnable timeout = () -> fail("OTA timeout");

    public OtaManager(Builder builder) {
        this.context = builder.context;
        File path = new File(builder.filePath == null ? "" : builder.filePath);
        // A filePath that names a file is used as it is; otherwise fileName, when given, is taken
        // inside that directory.
        this.file = path.isFile() || builder.fileName == null ? path : new File(path, builder.fileName);
        this.md5 = builder.md5;
        this.callback = builder.callback;
    }

    public static class Builder {
        public Context context;
        public String filePath;
        public String fileName;
        public String md5;
        public String firmwareName;
        public FileTransferCallback callback;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder firmwareName(String firmwareName) {
            this.firmwareName = firmwareName;
            return this;
        }

        public Builder callback(FileTransferCallback callback) {
            this.callback = callback;
            return this;
        }

        public OtaManager build() {
            return new OtaManager(this);
        }
    }

    public void start() {
        byte[] data;
        try (FileInputStream in = new FileInputStream(file)) {
            data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // A file that ends before its reported length leaves the rest of data zero.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            // running stays false here, so later notifications are ignored.
            callback.onError("firmware file: " + e.getMessage());
            return;
        }
        // Rounds up: a 40-byte file gives (40 + 15) / 16 = 3 packets, the last holding 8 bytes and
        // 8 zeros; an empty file gives 0 packets.
        int count = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        packets = new byte[count][];
        for (int i = 0; i < count; i++) {
            packets[i] = new byte[PACKET_SIZE];
            System.arraycopy(data, i * PACKET_SIZE, packets[i], 0, Math.min(PACKET_SIZE, data.length - i * PACKET_SIZE));
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        init = new byte[PACKET_SIZE];
        System.arraycopy(CryptoUtil.intToBytes(data.length), 0, init, 0, 4);
        System.arraycopy(CryptoUtil.intToBytes((int) crc.getValue()), 0, init, 4, 4);
        System.arraycopy(CryptoUtil.intToBytes(count), 0, init, 8, 4);
        running = true;
        opened = false;
        sent = -1;
        callback.onStart();
        handler.postDelayed(timeout, ACK_TIMEOUT);
    }

    /** A notification of the lock during the transfer. */
    public void sendData(byte[] response) {
        if (!running || response == null || response.length < 2) {
            return;
        }
        if (!opened) {
            // Before the lock answers, anything other than frame 0xA1 is dropped; the init packet
            // is flagged last when no packets follow it.
            if (BleCommand.parseType(response) == 0xA1) {
                opened = true;
                handler.removeCallbacks(timeout);
                callback.onData(init, true, packets.length == 0);
                handler.postDelayed(timeout, ACK_TIMEOUT);
            }
            return;
        }
        if (response[0] != (byte) 0xA5) {
            return;
        }
        handler.removeCallbacks(timeout);
        // Only the first two bytes are read: a non-zero result ends the transfer with the index of
        // the packet sent last (-1 for the init packet).
        if (response[1] != 0) {
            fail("lock refused packet " + sent);
            return;
        }
        // Trace for 3 packets: the ack of the init packet moves sent from -1 to 0 and sends packet
        // 0, and the ack of packet 2 ends with progress 3 of 3. With no packets, the init packet's
        // ack, at sent -1, already succeeds.
        if (sent == packets.length - 1) {
            running = false;
            callback.onProgress(packets.length, packets.length);
            callback.onSuccess();
            return;
        }
        sent++;
        callback.onProgress(sent, packets.length);
        callback.onData(packets[sent], false, sent == packets.length - 1);
        handler.postDelayed(timeout, ACK_TIMEOUT);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(timeout);
    }

    public void fail(String message) {
        // Guarded by running, so a timeout that fires after stop or success reports nothing, and
        // fail reports at most once per start.
        if (running) {
            running = false;
            handler.removeCallbacks(timeout);
            callback.onError(message);
        }
    }
}
