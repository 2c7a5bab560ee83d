/*
 * Holds one Bluetooth LE device found by scanning: its identity from the platform BluetoothDevice,
 * the latest signal, battery and raw advertisement bytes, connection flags, and the lock
 * protocol's settings and keys. A fresh scan result is merged into an existing entry through
 * updateFrom, which accepts data only for the same address. The advertisement checks read fixed
 * byte positions of scanRecord. Name, address and alias together drive equals, hashCode and
 * getUniqueKey. Only part of the state crosses a Parcel, and the rest comes back at field
 * defaults.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;


public class BleDevice implements Parcelable {
    public String name;
    public String address;
    /**
     * Created per instance, parceled copies included, so observers of one object never see values
     * posted on another.
     */
    public MutableLiveData<Boolean> stateObservable = new MutableLiveData<>();
    /**
     * Final, so updateFrom copies into it rather than replacing it, and a reference obtained from
     * getConnectionState keeps showing current values.
     */
    public final ConnectionState connectionState = new ConnectionState();
    public boolean autoConnect = false;

    public boolean bonded = false;
    public boolean paired = false;
    public boolean enabled = true;
    public boolean ignored = false;
    public boolean visible = true;
    public String alias;
    /**
     * Starts at 0xFF, i.e. 255, and keeps it until setRssi or updateFrom stores a reading.
     */
    public int rssi = 0xFF;
    public long timestamp;
    public int battery;
    public int deviceType;
    public int pairingMode;
    public byte[] scanRecord;
    public String extraInfo;
    public int flags;
    public BluetoothDevice device;
    public int status;

    /**
     * The device must be non-null because its name and address are read at once; the copied
     * strings do not follow later changes on the BluetoothDevice.
     */
    public BleDevice(BluetoothDevice device) {
        this.device = device;
        this.name = device.getName();
        this.address = device.getAddress();
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }


    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;

    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDeviceType(int type) {
        this.deviceType = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDirtyFlag(boolean ignored) {

    }

    /**
     * A null argument, or one whose address differs, leaves this object unchanged; Objects.equals
     * treats two null addresses as equal. Otherwise only the live values are taken over: rssi,
     * scanRecord, connection state, status, the auto-connect, bonded, paired and visible flags,
     * timestamp and battery. Name, alias, extraInfo, type, flags and every lock protocol field
     * keep their values. scanRecord is assigned by reference, so both objects then share the same
     * bytes.
     */
    public void updateFrom(BleDevice refreshedDevice) {
        if (refreshedDevice == null) {
            return;
        }
        if (!Objects.equals(address, refreshedDevice.getAddress())) {
            return;
        }
        this.rssi = refreshedDevice.rssi;
        this.scanRecord = refreshedDevice.scanRecord;

        // Copies into the existing final ConnectionState, so references handed out earlier stay
        // valid.
        connectionState.copyFrom(refreshedDevice.connectionState);
        this.status = refreshedDevice.status;
        this.autoConnect = refreshedDevice.autoConnect;
        this.bonded = refreshedDevice.bonded;
        this.paired = refreshedDevice.paired;
        this.visible = refreshedDevice.visible;
        this.timestamp = refreshedDevice.timestamp;
        this.battery = refreshedDevice.battery;
    }


    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Plain concatenation with no separator: name "Lock" and address "AA:BB" give "LockAA:BB", and
     * a null name puts "null" in front.
     */
    public String getUniqueKey() {
        return name + address;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Equality uses name, address and alias only, matching hashCode; rssi, state and all other
     * fields are ignored. These fields are public and mutable, so changing one while the object is
     * a HashSet element or HashMap key makes it unfindable.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BleDevice device = (BleDevice) o;
        return Objects.equals(name, device.name) && Objects.equals(address, device.address) &&
                Objects.equals(alias, device.alias);

    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, alias, address);
    }

    public int getRssi() {
        return rssi;
    }

    public int getBattery() {
        return battery;
    }

    public MutableLiveData<Boolean> getStateObservable() {
        return stateObservable;
    }

    public boolean isConnected() {
        return connectionState.isConnected();
    }

    public boolean isPaired() {
        return paired;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public boolean isBonded() {
        return bonded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isIgnored() {
        return ignored;
    }

    /**
     * True only when isValidAdvertisement holds (byte 7 is 0) and byte 3 equals 1. A record with
     * byte 3 = 1 and byte 7 = 0 gives true, while byte 7 = 5 gives false whatever byte 3 holds.
     */
    public boolean isFlagByte3Set() {
        if (scanRecord == null){
            return false;
        }
        if (!isValidAdvertisement()||
                scanRecord[3] != 1) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isFlagByte3Set, but byte 2 is tested.
     */
    public boolean isFlagByte2Set() {
        if (scanRecord == null){
            return false;
        }
        if (!isValidAdvertisement()||
                scanRecord[2] != 1) {
            return false;
        }
        return true;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Index 7 is read directly, so a non-null record shorter than 8 bytes throws
     * ArrayIndexOutOfBoundsException here and in both flag checks.
     */
    public boolean isValidAdvertisement() {
        if (scanRecord == null ){
            return false;
        }
        if (scanRecord[7] != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Values are written in this exact order, and readFromParcel reads them back in the same
     * order; adding or moving a value on one side only shifts every later one. rssi, scanRecord,
     * connection state, the booleans, battery, timestamp and all lock protocol fields are not
     * written. The flags parameter holds Parcelable's write flags and is distinct from this.flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(name);
        dest.writeString(alias);
        dest.writeString(address);
        dest.writeString(extraInfo);
        dest.writeInt(this.flags);
        dest.writeInt(this.deviceType);
        dest.writeInt(this.pairingMode);
        dest.writeInt(this.status);
    }

    public void readFromParcel(Parcel source) {
        this.device = source.readParcelable(BluetoothDevice.class.getClassLoader());
        this.name = source.readString();
        this.alias = source.readString();
        this.address = source.readString();
        this.extraInfo = source.readString();
        this.flags = source.readInt();
        this.deviceType = source.readInt();
        this.pairingMode = source.readInt();
        this.status = source.readInt();
    }


    public void setAutoConnect(boolean shouldAutoConnect) {
        this.autoConnect = shouldAutoConnect;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPairingMode(int pairingMode) {
        this.pairingMode = pairingMode;
    }


    /**
     * Field initializers run before readFromParcel, so a parceled copy gets fresh connectionState,
     * stateObservable, functions, pressed and authInfo objects, with rssi 0xFF, mtu 23 and the
     * other unparceled fields at their defaults.
     */
    public BleDevice(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcelable requires this for Android to rebuild instances; each one is built through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<BleDevice> CREATOR = new Parcelable.Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel source) {
            return new BleDevice(source);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
    // The lock protocol's view of the device: what its advertisement told (serial, version,
    // function bits) and how to connect to it (MTU, reconnect, keys).
    public String sn;
    public String version;
    public String model;
    public int protocolVersion;
    public byte dynamicInfo;
    public int manufacturerId;
    /**
     * Eight zeros until setFunctions replaces the array; isBind reads slot 0 and isReset reads
     * slot 2.
     */
    public int[] functions = new int[8];
    /**
     * Final and atomic, so one flag object is shared through getPressed and can be flipped from
     * several threads.
     */
    public final java.util.concurrent.atomic.AtomicBoolean pressed = new java.util.concurrent.atomic.AtomicBoolean(false);
    /**
     * 23 bytes is the default BLE ATT MTU before any MTU exchange.
     */
    public int mtu = 23;
    public boolean autoReconnect;
    public boolean highPriority;
    public boolean secure;
    public boolean notifyEnabled = true;
    public boolean connectable = true;
    public int bindState;
    public int mode;
    public final AuthKeyInfo authInfo = new AuthKeyInfo();

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModel() {
        return model;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setProtocolVersion(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setDynamicInfo(byte dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    /** Function bits of the advertisement, lowest first: bit 0 bound, bit 1 pressed, bit 2 reset. */
    public int[] getFunctions() {
        return functions;
    }

    /**
     * Stores the caller's array itself, so later writes to that array show through; a null or
     * short array is allowed because isBind and isReset check the length first.
     */
    public void setFunctions(int[] functions) {
        this.functions = functions;
    }

    /**
     * Example: functions {1,0,1,0,0,0,0,0} makes isBind and isReset both true, and an empty array
     * makes both false.
     */
    public boolean isBind() {
        return functions != null && functions.length > 0 && functions[0] == 1;
    }

    public boolean isReset() {
        return functions != null && functions.length > 2 && functions[2] == 1;
    }

    public java.util.concurrent.atomic.AtomicBoolean getPressed() {
        return pressed;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public void setConnectable(boolean connectable) {
        this.connectable = connectable;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    /** The lock type: 4 writes to FFC1, 5 authenticates by serial (0xF3). */
    public int getMode() {
        return mode;
    }

    public AuthKeyInfo getAuthInfo() {
        return authInfo;
    }

    /** pwd1 and pwd2 (hex) for the next authentication. */
    public void setPasswords(String pwd1, String pwd2) {
        // The passwords go to the shared authInfo, and verifying is then cleared on every call,
        // whatever its earlier value.
        authInfo.setPasswords(pwd1, pwd2);
        authInfo.verifying = false;
    }

    /** The app authenticates itself after connecting, so the connection does not. */
    public boolean isAutoAuth() {
        return false;
    }

    /**
     * Always false, like isAutoAuth.
     */
    public boolean isAutoSyncTime() {
        return false;
    }

    /** The connect timeout in milliseconds; 0 keeps the connection's default. */
    public int connectTimeout;
    /**
     * Both start false and have no setter in this class, so only direct field writes change them.
     */
    public boolean forceHeartbeat;
    public boolean releaseOnAuthFail;

    /**
     * Writes the connected field of connectionState directly, while isConnected asks
     * connectionState.isConnected(); a later updateFrom can overwrite this value with a refreshed
     * device's state.
     */
    public void setConnected(boolean connected) {
        connectionState.connected = connected;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isForceHeartbeat() {
        return forceHeartbeat;
    }

    public boolean isReleaseOnAuthFail() {
        return releaseOnAuthFail;
    }
}
