/*
 * Builds fixed-size command frames from typed arguments. Each 16-byte builder fills a payload and
 * hands it with a one-byte command code to encryptPacket. encryptPacket sums the plain payload
 * into a checksum, encrypts the payload through CryptoUtil when a key is given, and writes flag,
 * sequence number, checksum and code ahead of it in a 20-byte frame. buildOtaCommand fills 64
 * bytes instead and uses the 68-byte frame of encryptOtaPacket. Each frame that is produced takes
 * its number from the shared static sequence counter.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleCommandBuilder {

    /**
     * Shared by all frames; nextSequence keeps it in the range 50 to 254.
     */
    public static int sequence = 50;

    /**
     * The command byte goes at index 0 and rawData from index 1, so rawData longer than 15 bytes
     * makes the copy throw.
     */
    public static byte[] buildPacket(byte command, byte[] rawData, final byte[] security) {
        byte[] command0 = new byte[16];
        command0[0] = command;
        System.arraycopy(rawData,0,command0,1,rawData.length);
        return encryptPacket((byte) 0x32, command0, security);
    }

    /**
     * Sums the lengths first, then copies the arrays in list order; an empty list gives an empty
     * array.
     */
    public static byte[] concatBytes(List<byte[]> list) {
        int length = 0;
        for (byte[] bytes : list) {
            length += bytes.length;
        }
        byte[] result = new byte[length];

        int pos = 0;
        for (byte[] array : list) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    public static byte[] buildGetLockInfoPacket(byte[] key){
        Logger.info("获取门锁信息   ");
        byte[] command = new byte[16];
        command[0] = 0x01;
        return encryptPacket((byte) 0x12, command, key);
    }

    /**
     * Only the low 8 bits of id fit in byte 2, so id 300 is sent as 44 (300 minus 256).
     */
    public static byte[] buildIdPacket(int id, final byte[] security) {
        byte[] command = new byte[16];
        command[0] = BleParamFactory.OP_DELETE;
        command[1] = 0;
        command[2] = (byte) id;
        command[3] = (byte) (0);
        command[4] = (byte) (0);

        return encryptPacket((byte) BleParamFactory.CMD_KEY, command, security);

    }

    /**
     * The bytes from CryptoUtil.intToBytes are placed at the start of the payload; the rest stays
     * zero.
     */
    public static byte[] buildIntPacket(final byte[] security,int value) {
        byte[] command = new byte[16];
        byte[] values = CryptoUtil.intToBytes(value);
        System.arraycopy(values,0,command,0,values.length);
        return encryptPacket((byte) 0x21, command, security);

    }

    /**
     * Both hex strings are decoded and placed back to back, so their decoded bytes together must
     * fit in 16.
     */
    public static byte[] buildCredentialPacket(String username, String password, final byte[] security) {
        byte[] command = new byte[16];
        byte[] nameBytes = CryptoUtil.hexToBytes(username);
        byte[] pswdBytes = CryptoUtil.hexToBytes(password);
        System.arraycopy(nameBytes, 0, command, 0, nameBytes.length);
        System.arraycopy(pswdBytes, 0, command, nameBytes.length, pswdBytes.length);
        return encryptPacket((byte) 0x01, command, security);
    }

    /**
     * Byte 1 holds the character count while the copied bytes come from getBytes in the default
     * charset, so for non-ASCII names the count and byte length can differ; at most 14 bytes fit
     * after offset 2.
     */
    public static byte[] buildNamePacket(String deviceName, final byte[] security) {
        byte[] command = new byte[16];
        command[0] = (byte) 0;
        command[1] = (byte) (deviceName.length());
        byte[] bytes = deviceName.getBytes();
        System.arraycopy(bytes, 0, command, 2, bytes.length);
        return encryptPacket((byte) 0x1E, command, security);
    }

    /**
     * Layout is operation, data length, then the data from index 2, so userBytes may hold at most
     * 14 bytes.
     */
    public static byte[] buildTypedPacket(byte operation, byte[] userBytes, final byte[] security) {
        byte[] command = new byte[16];
        command[0] = operation;
        command[1] = (byte) userBytes.length;
        System.arraycopy(userBytes, 0, command, 2, userBytes.length);

        return encryptPacket((byte) 0x06, command, security);
    }

    /**
     * The payload is five zero bytes, lock_id, then the path and both MAC strings as bytes, all of
     * which must fit in 64; for example a 6-byte id, a 20-character path and two 12-character MACs
     * take 5+6+20+12+12 = 55 bytes, leaving 9 zero bytes.
     */
    public static byte[] buildOtaCommand(byte[] lock_id, String path, String mac1, String mac2, byte[] security) {

        byte[] command = new byte[64];
        byte[] head = new byte[]{
                0x00, 0x00, 0x00, 0x00, 0x00
        };

        byte[] otacmd = lock_id;
        byte[] pathBytes = path.getBytes();

        byte[] bytes = mac1.getBytes();
        byte[] bytes2 = mac2.getBytes();

        List<byte[]> list = new ArrayList<>();

        list.add(head);
        list.add(otacmd);
        list.add(pathBytes);
        list.add(bytes);
        list.add(bytes2);
        byte[] bytes1 = concatBytes(list);

        System.arraycopy(bytes1 ,0,command,0,bytes1.length);

        Log.e("OTA ", "sendOTACommand concatbytes " + CryptoUtil.toHex(bytes1));
        return encryptOtaPacket((byte) 0xA1, command, security);


    }


    /**
     * Builds a 20-byte frame: encryption flag (0x01 when a key is given), sequence number,
     * byte sum of the plain data, command code, followed by the data, encrypted when a key is given.
     *
     * @return the frame, or null when encryption yields no data
     */
    public static byte[] encryptPacket(byte startPara, byte[] command, final byte[] security) {

        byte[] buffer = new byte[20];
        Arrays.fill(buffer, (byte) 0x00);
        byte checkCode = 0x00;
        // The sum wraps within a byte, so 0x80 plus 0x80 gives 0x00; it is taken before command is
        // replaced, so it covers the plain bytes.
        for (int i = 0; i < command.length; i++) {
            checkCode += command[i];
        }
        Log.e("ebBle", "--examplelock--加密前 " + CryptoUtil.toHex(command));
        if (security != null) {
            buffer[0] = 0x01;
            byte[] bytes = CryptoUtil.encrypt(command, security);
            command = bytes;
        } else {
            buffer[0] = 0x00;
        }

        // A null result returns before nextSequence runs, so a failed encryption uses up no
        // sequence number.
        if (command == null) return null;
        buffer[1] = nextSequence();
        buffer[2] = checkCode;
        buffer[3] = startPara;
        // The frame has 16 bytes after the header, so encrypted output longer than 16 bytes makes
        // this copy throw.
        System.arraycopy(command, 0, buffer, 4, command.length);
        return buffer;
    }
    /**
     * Same header and checksum as encryptPacket, but for a 64-byte payload in a 68-byte frame.
     */
    public static byte[] encryptOtaPacket(byte startPara, byte[] command, final byte[] security) {

        byte[] buffer = new byte[68];
        Arrays.fill(buffer, (byte) 0x00);
        byte checkCode = 0x00;
        for (int i = 0; i < command.length; i++) {
            checkCode += command[i];
        }
        Log.e("OTA ", "--examplelock--加密前 " + CryptoUtil.toHex(command));
        if (security != null) {
            buffer[0] = 0x01;
            byte[] bytes = CryptoUtil.encrypt(command, security);
            command = bytes;
        } else {
            buffer[0] = 0x00;
        }

        if (command == null) return null;
        buffer[1] = nextSequence();
        buffer[2] = checkCode;
        buffer[3] = startPara;
        System.arraycopy(command, 0, buffer, 4, command.length);
        Log.e("OTA ", "加密后 " + CryptoUtil.toHex(command));
        Log.e("OTA ", "加密后  整体数据 " + CryptoUtil.toHex(buffer));

        return buffer;
    }

    /**
     * Synchronized so concurrent builders never get the same number; tracing from 254, the call
     * returns 254 and stores 255, and the next call reduces 255 to 0, replaces it with 50, returns
     * 50 and stores 51.
     */
    public static synchronized byte nextSequence() {
        sequence %= 255;
        if (sequence == 0) sequence = 50;
        return (byte) sequence++;
    }
}
