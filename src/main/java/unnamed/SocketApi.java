/*
 * Runs the phone side of a TCP exchange with a lock: it listens on a server socket, accepts one
 * connection, reads and verifies an encrypted hello frame, then trades short text commands.
 * Blocking work runs on a two-thread executor: waitForConnection queues acceptConnection,
 * sendBytes queues sendData, and startRead queues readResponse, and each send of type 1 or 2
 * queues the matching read. Results and negative error codes reach the SocketListener on the main
 * thread through handler posts and messages. The socket, streams, connected flag and parsed sn,
 * randomCode and func are fields shared by those threads, and releaseNow sends a close command
 * before release tears them down.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 *
 *
 * <p>线程说明：</p>
 * <ul>
 *   <li>executor 使用 2 线程处理读写任务</li>
 *   <li>所有 listener 回调都切回主线程</li>
 * </ul>
 */
public class SocketApi {

    /**
     * acceptConnection uses this only when the PORT_SETTING system property is absent or not an
     * integer, since Integer.getInteger falls back to it.
     */
    public static int SERVER_PORT = 56789;
    /** Setting (system property) that moves the port the phone listens on for the lock. */
    public static final String PORT_SETTING = "easykey.ap.port";

    /** 网络数据通知（可选） */
    public interface SocketListener {
        void onHandshakeReady();               // 握手进入下一步
        void onHandshakeError();               // 握手失败
        void onError(int error);               // 任意错误
        default void onInvalidSn() {}          // Invalid SN
        void onContinueError();                // 读 Continue 出错
        void onApContinue();                   // AP Continue 回复
        void onRead(int type, byte[] input, int length); // 收到数据
        default void onApResult(boolean success) {}  // APSuccess/APError 回复
        default void onData(int type, String data) {}   // 通用（可选）
    }



    public final String tag = "SocketApiImp";

    public static SocketApi instance = null;
    /**
     * An accept can block one of the two threads for up to 30 s, so reads, writes and the close
     * command queue on the other meanwhile.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "Socket-thread" + count.getAndIncrement());
        }
    });
    public SocketListener listener;
    public String pinKey;

    public ServerSocket serverSocket;
    public final Handler handler;
    public Socket socket;
    public OutputStream outputStream;
    public InputStream inputStream;

    /**
     * Set true only after accept succeeds and false in release; sendBytes, readResponse and
     * closeThen all check it, so nothing is sent or read before a lock connects.
     */
    public AtomicBoolean connected = new AtomicBoolean(false);

    public String sn;
    public int func;

    /**
     * Hex of the 28 verified random bytes, so 56 characters; set only when the CRC matches.
     */
    public String randomCode;
    /**
     * Keeps the first hello buffer received; later parses leave it unchanged until release clears
     * it.
     */
    public byte[] rawData;
    /**
     * Wraps runTimeoutSequence, which sleeps about 273 s in total, so it must run on a background
     * thread, never the main one.
     */
    public Runnable timeoutTask;
    public boolean accepting;


    // 错误回调统一上报（切主线程）
    public final void reportError(final int code, Exception e) {
        LogUtil3.debugWithTag(tag,"SocketApiImp: Error - ErrorCode: "+code+",info :"+ErrorCodes.getMessage(code));
        if (e != null) {
            LogUtil3.debugWithTag(tag,"Exception Message: " + e.getMessage());
        }
        // The error code becomes Message.what, so handleMessage receives it on the main thread;
        // this class uses codes from -1 to -13.
        Message.obtain(handler, code).sendToTarget();
    }


    public SocketApi() {
        pinKey = "147147";
        // Bound to the main looper so every error and post reaches the listener on the UI thread,
        // whichever executor thread raised it.
        handler = new Handler(Looper.getMainLooper(), m -> handleMessage(m));
        timeoutTask = this::runTimeoutSequence;
    }

    /**
     * Codes -13, -12, -9 and -10 first get their own callback; every code, these included, then
     * also goes to onError. Returning true marks the message handled.
     */
    public final boolean handleMessage(Message m) {
        if (m.what == -13) {
            if (listener != null) listener.onInvalidSn();   // 专门给上层
        } else if(m.what == -12){
            if (listener != null) listener.onContinueError();   // 读回 Continue 出错
        } else if (m.what == -9 || m.what == -10) {
            if (listener != null) listener.onHandshakeError();   // 握手阶段错误
        }
        if (listener != null) listener.onError(m.what);          // 其它一视同仁
        return true;
    }

    /**
     * Lazily creates one shared instance; the constructor stays public, so other code can still
     * build separate instances with their own executor and handler.
     */
    public static synchronized SocketApi getInstance() {
        if (instance == null) {
            instance = new SocketApi();
        }
        return instance;
    }

    /**
     * Runs on an executor thread and does one blocking read of at most 64 bytes with timeoutMs as
     * socket timeout. type picks the check: 1 is the hello frame, 2 expects APContinue, 3 expects
     * APSuccess or APError.
     */
    public final void readResponse(final int type, final int timeoutMs) {
        if(!isConnected()){
            reportError(-7, null);
            return;
        }
        LogUtil3.debugWithTag(tag,"read start : "+type);
        try {
            socket.setSoTimeout(timeoutMs);
        } catch (SocketException e) {
            releaseNow();
            reportError(-1, e);
            return;
        }

        try {
            inputStream = socket.getInputStream();
        } catch (IOException e) {
            releaseNow();
            reportError(-2, e);
            return;
        }

        try {
            byte[] readBuffer = new byte[64];
            // A timeout arrives as an IOException and ends in the -3 catch below; a return of -1
            // means the lock closed the stream.
            int received = inputStream.read(readBuffer);
            LogUtil3.debugWithTag(tag,"read Data: "+new String(readBuffer));
            if (received > 0) {
                // 读取成功，调用回调处理接收到的数据
                handler.post(() -> notifyDataRead(type, readBuffer, received));
                // Built from all 64 bytes, trailing zeros included; startsWith only checks the
                // prefix, so short replies still match.
                String rsp = new String(readBuffer);


                // 针对不同的关键字进行操作
                switch (type) {
                    case 1:
                            // The frame needs 46 bytes: 32 ciphertext, 13 serial and the func byte
                            // at index 45. A shorter one is answered with Error and the type-1
                            // read is queued again, with no retry limit.
                            if (received < 46) {
                                sendMessage(9,"Error");
                                startRead(1);
                                return;
                            } else {
                                parseWifiData(readBuffer);
                            }

                        break;
                    case 2: // continue读
                        // A missing APContinue reports -11, which has no dedicated callback and
                        // reaches only onError.
                        if (TextUtils.isEmpty(rsp) || !rsp.startsWith("APContinue")) {
                            reportError(-11, new Exception("APContinue read error"));

                        }else {
                            handler.post(  () -> notifyApContinue());
                        }
                        break;
                    case 3: // success / error读
                        if (!TextUtils.isEmpty(rsp) && rsp.startsWith("APSuccess")) {

                            handler.post(  () -> notifyApSuccess());
                        } else if (!TextUtils.isEmpty(rsp) && rsp.startsWith("APError")) {
                            handler.post(  () -> notifyApError());
                        } else {
                                // Anything other than APSuccess or APError reports -12, which
                                // handleMessage routes to onContinueError.
                                reportError(-12, new Exception("APContinue read error"));
                        }

                        break;
                }
            } else {
                // 空数据，报错
                reportError(-3, null);
                // Only the hello read tells the lock TimeOut before the connection is torn down.
                if (type == 1) {
                    sendMessage(8,"TimeOut");
                }
                releaseNow();
            }
        } catch (IOException e) {
            reportError(-3, e);
            releaseNow();
        }
        LogUtil3.debugWithTag(tag,"read end : "+type);
    }


    /**
     * The raw frame and connected flag are cleared first, so later sends and reads are refused
     * even if a close below throws; all closes share one try, so an exception from one leaves the
     * later fields open and set.
     */
    public final void release(){
        LogUtil3.debug("Releasing Socket.");

        try {
            rawData = null;
            accepting = false;
            connected.set(false);
            if (serverSocket != null) {
                serverSocket.close();
                serverSocket = null;
            }
            if (socket != null) {

                socket.close();
                socket = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            LogUtil3.debugWithTag(tag,"Release: Closing socket failed. Exception: " + e.getMessage());
        }


    }


    /**
     * The callback runs whether the write succeeds or fails, so the release queued by closeThen
     * always follows.
     */
    public final void sendApClose(final Callback callback) {
        try {
            LogUtil3.debugWithTag(tag,"Sending data: " + new String("************************************************************************************************APClose"));
            write("************************************************************************************************APClose".getBytes());
            LogUtil3.debugWithTag(tag,"Data sent successfully.");
            if (callback != null) callback.onComplete();
        } catch (IOException e) {
            LogUtil3.debugWithTag(tag,"Failed to send data. Exception: " + e.getMessage());
            if (callback != null) callback.onComplete();
        }
    }


    /**
     * Reuses an existing server socket; accept blocks at most 30 s, and on success connected is
     * set before the callback is posted to the main thread.
     */
    public final void acceptConnection(final Callback callback) {
        try {
            if (serverSocket == null) serverSocket = new ServerSocket(Integer.getInteger(PORT_SETTING, SERVER_PORT));
        } catch (IOException e) {
            reportError(-4, e);
            releaseNow();
            return;
        }

        try {
            serverSocket.setSoTimeout(30_000);
        } catch (SocketException e) {
            releaseNow();
            reportError(-5, e);
            return;
        }

        try {
            socket = serverSocket.accept();      // 阻塞点
            connected.set(true);
            handler.post(callback::onComplete);
        } catch (IOException e) {
            // Covers the 30 s accept timeout too; with no connection yet, releaseNow releases at
            // once on this thread before the error is reported.
            releaseNow();
            reportError(-6, e);

        }
    }


    /**
     * Posted by sendData only when a listener was set; the bytes are decoded with the platform
     * default charset.
     */
    public final void notifyReceived(final int type, final byte[] data) {

        listener.onData(type, new String(data));
    }

    /** Writes and flushes on one snapshot of the socket, which the read thread may release meanwhile. */
    private void write(byte[] data) throws IOException {
        final Socket s = socket;
        if (s == null) throw new IOException("Socket closed");
        final OutputStream out = s.getOutputStream();
        // Stored so release can close the stream as well.
        outputStream = out;
        out.write(data);
        out.flush();      // 刷新输出流
    }

    /**
     * After a successful write, type 1 waits up to 60 s for APSuccess or APError and type 2 waits
     * 10 s for APContinue; other types queue no read. A failed write reports -8 and leaves the
     * connection open.
     */
    public final void sendData(final byte[] data, final int type) {
        try {
            LogUtil3.debugWithTag(tag,"Sending data: " + new String(data));
            write(data);  // 发送数据

            LogUtil3.debugWithTag(tag,"Data sent successfully.");

            if(listener != null){
                handler.post(() -> notifyReceived(type, data));
            }
            switch (type) {
                case 1:
                    startReadWithTimeout(3,60_000);
                    break;

                case 2:
                    startRead(2);
                    break;
            }

        } catch (IOException e) {
            LogUtil3.debugWithTag(tag,"Failed to send data. Exception: " + e.getMessage());
            reportError(-8, e);
        }
    }




    /**
     * Called on an executor thread with a frame of at least 46 bytes; it tells the listener the
     * handshake is under way before checking anything, then derives the key, decrypts and
     * verifies.
     */
    public void parseWifiData(byte[] readBuffer) {
        if(rawData == null) rawData = readBuffer;
        if(listener != null){
            handler.post(() -> notifyHandshake());
        }
        // 创建 WifiResult 对象
        WifiResult wifiResult = new WifiResult();

        // 设置 data 字段
        wifiResult.data = readBuffer;

        // 解析出 func 值
        int funcValue = (readBuffer[45] & 0xFF);
        wifiResult.func = funcValue;


        // 获取密钥
        StringBuilder keyBuilder = new StringBuilder();
        // Each PIN character c becomes "0c", so PIN 123 gives "010203" and hexToBytes yields bytes
        // 01 02 03; this relies on every character being a hex digit.
        for (int i = 0; i < pinKey.length(); i++) {
            keyBuilder.append("0").append(pinKey.charAt(i));
        }
        byte[] keyByte = CryptoUtil.hexToBytes(keyBuilder.toString());


        MessageDigest sha256;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            reportError(-9, null);
            return;
        }

        // 使用 SHA-256 消息摘要
        sha256.update(keyByte);
        // The 32-byte SHA-256 of those bytes is the key handed to CryptoUtil.decrypt.
        byte[] hash = sha256.digest();
        LogUtil3.debugWithTag(tag,"管理密码管理  Sha256之后是 ");

        // 分离前32字节密文和最后13字节 wifi sn明码
        byte[] cipherText = new byte[32];
        byte[] serialNumber = new byte[13];
        System.arraycopy(readBuffer, 0, cipherText, 0, 32);
        System.arraycopy(readBuffer, 32, serialNumber, 0, 13);

        // 对前32字节密文进行解密
        byte[] plainText = CryptoUtil.decrypt(cipherText, hash);
        LogUtil3.debugWithTag(tag,"解密之后的数据是  ");

        // 分离解密后的随机数和 RCR
        byte[] random = new byte[28];
        byte[] rcr = new byte[4];
        // The first 32 decrypted bytes are split into 28 random bytes and a 4-byte check value
        // from the lock.
        System.arraycopy(plainText, 0, random, 0, 28);
        System.arraycopy(plainText, 28, rcr, 0, 4);
        LogUtil3.debugWithTag(tag,"随机数明文是  "+CryptoUtil.toHex(random));
        LogUtil3.debugWithTag(tag,"RCR明文是  "+CryptoUtil.toHex(rcr));

        // 生成随机数的 CRC 校验和
        CRC32 crc32 = new CRC32();
        crc32.update(random);
        long crcValue = crc32.getValue();
        // The CRC32 of the random bytes is narrowed to int and turned into 4 bytes by intToBytes,
        // whose byte order must match the lock's check value.
        byte[] crcB = CryptoUtil.intToBytes((int) crcValue);

        LogUtil3.debugWithTag(tag,"校验和 本地CRC  "+CryptoUtil.toHex(crcB)+"   锁端CRC  "+CryptoUtil.toHex(rcr));

        // 验证两个 CRC 是否相等
        boolean crcMatches = (crcB[0] == rcr[0] && crcB[1] == rcr[1] && crcB[2] == rcr[2] && crcB[3] == rcr[3]);

        // 根据验证结果设置 WifiResult
        if (crcMatches) {
            wifiResult.randomCode = random;
            wifiResult.wifiSn = serialNumber;
            randomCode = CryptoUtil.toHex(random);
            LogUtil3.debugWithTag(tag," randomCode："+randomCode);
            LogUtil3.debugWithTag(tag," sn："+new String(serialNumber));
            // sn and randomCode are stored before the SN check, so an invalid SN still leaves them
            // set after -13 is reported.
            sn = new String(serialNumber);
            if (!isValidSn(sn)) {

                reportError(-13, null);
                return;
            }
            func = wifiResult.func;
            // Only a fully valid frame stores func and answers CRCSuccess, which sendData follows
            // with the APContinue read.
            reportCrcSuccess();
        } else {
            reportError(-10, null);
        }


    }

    /**
     * Default read timeout of 10 s.
     */
    public void startRead(int type) {
        startReadWithTimeout(type, 10_000);
    }

    /**
     * A 13-character serial of letters and digits passes; 12 characters, or one with a dash or
     * zero byte, fails.
     */
    public final boolean isValidSn(String sn) {
        // 检查 SN 是否为 13 位字母和数字
        return Pattern.compile("^[A-Za-z0-9]{13}$").matcher(sn).matches();
    }




    /**
     * Returns at once; the blocking read happens on the executor.
     */
    public void startReadWithTimeout(int type, int timeoutMs) {
        executor.execute(() -> readResponse(type,timeoutMs));
    }

    /**
     * Sends the close command first when connected, then releases; when not connected release runs
     * immediately on the calling thread.
     */
    public void releaseNow() {
        LogUtil3.debugWithTag(tag, "Release now current ssid :" + WifiUtil.getCurrentSsid());
        closeThen(this::release);
    }
    public final void closeThen(final Callback callback) {
        if (isConnected()) {
            executor.execute(() -> sendApClose(callback));
        } else {
            if (callback != null) callback.onComplete();
        }
    }

    public void reportCrcError() {
        // Type 3 is not handled in sendData's switch, so no read follows this message.
        sendMessage(3,"CRCError");
    }
    public void reportCrcSuccess() {
        sendMessage(2,"CRCSuccess");
    }

    /**
     * Builds a fixed 96-byte frame: SN bytes from offset 0, PIN bytes from offset 32, the rest
     * zero. An SN over 32 bytes is partly overwritten by the PIN, and a PIN over 64 bytes makes
     * arraycopy throw.
     */
    public void sendCredentials(String sn, String pin) {
        // 创建 96 字节数组
        byte[] byteList = new byte[96];
        byte[] snBytes = sn.getBytes();  // 获取序列号的字节数组
        byte[] pinBytes = pin.getBytes();  // 获取 PIN的字节数组
        System.arraycopy(snBytes, 0, byteList, 0, snBytes.length);
        System.arraycopy(pinBytes, 0, byteList, 32, pinBytes.length);
        // Type 1 makes sendData wait 60 s for APSuccess or APError.
        sendBytes(1,byteList);
    }

    public void setPinKey(String key) {
        pinKey = key;
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    // 接受连接
    public void waitForConnection(final Callback callback) {
        // Both paths deliver the callback on the main thread; when not yet connected it comes only
        // after a successful accept.
        if (isConnected()) {
            handler.post(callback::onComplete);
        } else {
            accepting = true;
            executor.execute(() -> acceptConnection(callback)); // 阻塞
        }
    }





    /**
     * 发送字符串，执行字符串写接口
     *
     * @param message 要发送的字符串命令。
     * 该方法用于将指定的字符串作为命令写入输出流，并指定命令类型。
     */
    public void sendMessage(final int type, String message){
        sendBytes(type,message.getBytes());
    }

    /**
     * Bytes are dropped without an error when not connected.
     */
    public void sendBytes(final int type, final byte[] bytes) {
        if (isConnected()) {
            executor.execute(() -> sendData(bytes,type));
        }
    }

    public byte[] getRawData() {
        return rawData;
    }

    public int getFunc() {
        return func;
    }

    public String getRandomCode() {
        return randomCode;
    }

    public String getSn() {
        return sn;
    }

    public boolean isConnected() {
        return connected.get();
    }

    /**
     * Sends PinSimple, then APError three times 68 s apart, then ApClose, and releases 1 s later:
     * 4 × 68 s + 1 s = 273 s on one thread. An interrupt stops the sequence without releasing.
     */
    public final void runTimeoutSequence() {
        try {
            sendMessage(6,"PinSimple");
            Thread.sleep(68_000);
            sendMessage(5,"APError");
            Thread.sleep(68_000);
            sendMessage(5,"APError");
            Thread.sleep(68_000);
            sendMessage(5,"APError");
            Thread.sleep(68_000);
            sendMessage(7,"ApClose");
            Thread.sleep(1_000);
            releaseNow();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs on the main thread, posted by parseWifiData only when a listener was set at that
     * moment.
     */
    public final void notifyHandshake() {
        listener.onHandshakeReady();
    }
    public final void notifyDataRead(int type, byte[] data, int len) {
        if (listener != null) listener.onRead(type, data, len);
    }
    public final void notifyApContinue() {
        if (listener != null) listener.onApContinue();
    }
    public final void notifyApSuccess() {
        if (listener != null)  listener.onApResult(true);
    }
    public final void notifyApError() {
        if (listener != null) listener.onApResult(false);
    }


    /**
     * Holds one parsed hello frame: func comes from byte 45, while wifiSn and randomCode are
     * filled only after the CRC matches.
     */
    public class WifiResult{
        public byte[] wifiSn;
        public byte[] randomCode;
        public byte[] data;
        public int func;
        public int result;
        @Override
        public String toString() {
            return "WifiResult{" +
                    "result=" + result +
                    ", wifiSn=" + new String(wifiSn) +
                    ", randomCode=" + new String(randomCode) +
                    ", data=" + new String(data) +
                    ", func=" + func +
                    '}';
        }
    }


    public interface Callback {
        void onComplete();
    }
}
