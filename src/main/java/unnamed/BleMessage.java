package unnamed;

/**
 * A lock's reply to a command: its result code (0 success), the data read from it, and the frame.
 */
public class BleMessage<T> {
    public int code;
    public T data;
    public byte[] rawData;

    public BleMessage(BleCommand response, T data) {
        this(response.getStatus(), data, response.getRawData());
    }

    public BleMessage(int code, T data, byte[] rawData) {
        this.code = code;
        this.data = data;
        this.rawData = rawData;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
