/*
 * An EventObject whose source is an EventSource and which also carries a payload of type T.
 */
package unnamed;

import java.util.EventObject;

public class PayloadEvent<T> extends EventObject {

    private final T payload;

    public PayloadEvent(EventSource source, T obj) {
        super(source);
        payload = obj;
    }
}
