/*
 * Pairs a request type code with its byte payload so both travel together through reads and
 * writes.
 */
package unnamed;

/**
 * 类用于在处理过程中跟踪请求的类型。
 * 它允许将类型信息与有效负载封装在一起，以便在读写操作中传递和使用。
 */
public class TypedPayload {
    public int type;
    public byte[] payload;

    public TypedPayload(int type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
