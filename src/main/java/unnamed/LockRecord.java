package unnamed;

/**
 * Holds one lock log entry. Each of the three constructors fills a different subset of fields: one
 * takes index and user, one takes an event, and one takes an alarm. The rest stay at zero until
 * the setters fill them.
 */
public class LockRecord {
    public int index;
    public int userId;
    public int eventSource;
    public int eventType;
    public int eventCode;
    public int alarmCode;
    public int codeMark;
    public long openTime;
    public int statusCode;

    public LockRecord(int index, int userId, int eventSource, long openTime) {
        this.index = index;
        this.userId = userId;
        this.eventSource = eventSource;
        this.openTime = openTime;
    }

    public int getAlarmCode() {
        return alarmCode;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public int authType;


    public LockRecord(int eventType, int eventSource, int eventCode, int userId, long openTime) {
        this.eventType = eventType;
        this.eventSource = eventSource;
        this.eventCode = eventCode;
        this.userId = userId;
        this.openTime = openTime;
    }

    /**
     * alarmCode is set only by this constructor; the others leave it at 0.
     */
    public LockRecord(int eventType, int alarmCode, long openTime) {
        this.eventType = eventType;
        this.alarmCode = alarmCode;
        this.openTime = openTime;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getEventSource() {
        return eventSource;
    }

    /**
     * The text comes from LockTypeNames.getTypeName with eventSource and userId, so it follows
     * changes to either field.
     */
    public String getEventDescription() {
        return LockTypeNames.getTypeName(eventSource, userId);
    }

    public int getEventType() {
        return eventType;
    }

    public long getOpenTime() {
        return openTime;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * True only when eventType is 3; a record from the alarm constructor counts as an alarm only
     * if it was given that type.
     */
    public boolean isAlarmEvent() {
        return eventType == 3;
    }

    public void setCodeMark(int codeMark) {
        this.codeMark = codeMark;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * statusCode and authType are left out of this text, and the description is computed again on
     * each call.
     */
    @Override
    public String toString() {
        return "LockRecord{" +
                "index=" + index +
                ", userId=" + userId +
                ", eventSource='" + eventSource + ":" + getEventDescription() +
                ", eventType=" + eventType +
                ", eventCode=" + eventCode +
                ", alarmCode=" + alarmCode +
                ", codeMark=" + codeMark +
                ", openTime='" + openTime + '\'' +
                '}';
    }
}
