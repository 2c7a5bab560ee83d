/*
 * Builds fixed-layout byte frames. Each build method fills a zeroed payload, usually 16 bytes,
 * with a command's fields and hands it to encodeFrame. encodeFrame prefixes a four-byte head
 * holding an encrypted flag, a sequence number, a payload checksum and the command byte, and
 * encrypts the payload when a key is given. The sequence number is class-wide state that every
 * encoded frame draws from through the synchronized nextSequence. A few helpers build or copy raw
 * 20-byte headers without going through encodeFrame.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FrameBuilder {

   /**
    * Holds ten entries, matching the range of the random index in generateSessionKeys, which picks
    * one of them for CryptoUtil.deriveKey.
    */
   public static List<byte[]> keyPool;

   /**
    * Next sequence number. nextSequence moves it into 51..254 before use, so the initial 1 is
    * never placed in a frame.
    */
   public static int sequence = 1;

   static {
      keyPool = new ArrayList<>();
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
      keyPool.add(new byte[] {});
   }

   /**
    * Frames A and C share command -111 (0x91), and B and D share -112 (0x90). Within each pair
    * only the first payload byte differs: 64 vs 65, and 32 vs 33. The type byte follows, then data
    * from offset 2, so data may hold at most 14 bytes or arraycopy throws.
    */
   public static byte[] buildTypedFrameA(int type, byte[] key, byte[] data) {
      byte[] payload = new byte[16];
      payload[0] = CryptoUtil.intToBytes(64)[0];
      payload[1] = CryptoUtil.intToBytes(type)[0];
      System.arraycopy(data, 0, payload, 2, data.length);
      return encodeFrame((byte) -111, payload, key);
   }

   public static byte[] buildTypedFrameB(int type, byte[] key, byte[] data) {
      byte[] payload = new byte[16];
      payload[0] = CryptoUtil.intToBytes(32)[0];
      payload[1] = CryptoUtil.intToBytes(type)[0];
      System.arraycopy(data, 0, payload, 2, data.length);
      return encodeFrame((byte) -112, payload, key);
   }

   public static byte[] buildTypedFrameC(int type, byte[] key, byte[] data) {
      byte[] payload = new byte[16];
      payload[0] = CryptoUtil.intToBytes(65)[0];
      payload[1] = CryptoUtil.intToBytes(type)[0];
      System.arraycopy(data, 0, payload, 2, data.length);
      return encodeFrame((byte) -111, payload, key);
   }

   public static byte[] buildTypedFrameD(int type, byte[] key, byte[] data) {
      byte[] payload = new byte[16];
      payload[0] = CryptoUtil.intToBytes(33)[0];
      payload[1] = CryptoUtil.intToBytes(type)[0];
      System.arraycopy(data, 0, payload, 2, data.length);
      return encodeFrame((byte) -112, payload, key);
   }

   /**
    * Rounds up to the next multiple of 16, with a floor of 16: 0 or 5 give 16, 16 stays 16, and 17
    * gives 32.
    */
   public static int alignToBlock16(int length) {
      if (length < 16) {
         return 16;
      } else if (length % 16 != 0) {
         length = (length / 16 + 1) * 16;
      }
      return length;
   }

   public static byte[] buildByteFrame(byte value, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = value;
      return encodeFrame((byte) 17, payload, key);
   }

   public static byte[] buildEmptyFrame() {
      // A null key skips encryption, so this frame carries flag byte 0, checksum 0 and sixteen
      // zero payload bytes.
      return encodeFrame((byte) -104, new byte[16], null);
   }

   public static byte[] buildEnableFrame(byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = 1;
      return encodeFrame((byte) 18, payload, key);
   }

   public static byte[] buildFrame108(byte[] key, byte value) {
      byte[] payload = new byte[16];
      payload[0] = value;
      return encodeFrame((byte) -108, payload, key);
   }

   /**
    * Data is followed by three bytes of 48 (ASCII '0'), so data may hold at most 13 bytes to fit
    * the 16-byte payload.
    */
   public static byte[] buildFrame13(byte[] data, byte[] key) {
      Logger.info("" + data.length);
      byte[] payload = new byte[16];
      System.arraycopy(data, 0, payload, 0, data.length);
      Logger.info("payload 1 " + CryptoUtil.toHex(payload));
      System.arraycopy(new byte[] { 48, 48, 48 }, 0, payload, data.length, 3);
      Logger.info("payload 2 " + CryptoUtil.toHex(payload));
      return encodeFrame((byte) -13, payload, key);
   }

   public static byte[] buildFrame4(byte first, byte second, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = first;
      payload[1] = second;
      return encodeFrame((byte) 4, payload, key);
   }

   /**
    * Packs the type byte, then first, then second into 32 bytes, so first and second together may
    * hold at most 31 bytes.
    */
   public static byte[] buildFrame49(byte type, byte[] first, byte[] second, byte[] key) {
      byte[] payload = new byte[32];
      payload[0] = type;
      System.arraycopy(first, 0, payload, 1, first.length);
      System.arraycopy(second, 0, payload, first.length + 1, second.length);
      return encodeFrame((byte) 49, payload, key);
   }

   public static byte[] buildFrame52(byte[] data, byte[] key) {
      byte[] payload = new byte[16];
      System.arraycopy(data, 0, payload, 0, data.length);
      return encodeFrame((byte) 52, payload, key);
   }

   public static byte[] buildFrame56(int first, int second, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = (byte) first;
      payload[1] = (byte) second;
      return encodeFrame((byte) 56, payload, key);
   }

   public static byte[] buildFrame57(byte[] payload, byte[] key) {
      return encodeFrame((byte) 57, payload, key);
   }

   public static byte[] buildFrame6(byte type, int first, int second, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = type;
      payload[1] = (byte) first;
      payload[2] = (byte) second;
      return encodeFrame((byte) 6, payload, key);
   }

   /**
    * The 16-byte key is the bytes parsed from the hex text followed by four more bytes, so the
    * text may decode to at most 12 bytes. The given payload is passed on as is, with no padding
    * here.
    */
   public static byte[] buildHashFrame(String text, byte[] payload) {
      byte[] key = new byte[16];
      byte[] hash = CryptoUtil.hexToBytes(text);
      byte[] padding = new byte[4];
      System.arraycopy(hash, 0, key, 0, hash.length);
      System.arraycopy(padding, 0, key, hash.length, 4);
      return encodeFrame((byte) 27, payload, key);
   }

   public static byte[] buildHeaderFrame(byte frameId) {
      // This raw 20-byte header bypasses encodeFrame, so it gets no sequence number, checksum or
      // encryption. Only bytes 1, 3 and 4 take non-zero values.
      byte[] header = new byte[20];
      header[0] = 0;
      header[1] = frameId;
      header[2] = 0;
      header[3] = (byte) 170;
      header[4] = (byte) 255;
      return header;
   }

   /**
    * Shares command 6 with buildFrame6. Byte 1 records data.length, and data must be at most 14
    * bytes to fit after the two leading bytes.
    */
   public static byte[] buildKeyFrame(byte type, byte[] data, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = type;
      payload[1] = (byte) data.length;
      System.arraycopy(data, 0, payload, 2, data.length);
      return encodeFrame((byte) 6, payload, key);
   }

   public static byte[] buildListFrame(int type, List<Integer> values, byte[] key) {
      int count = values.size();
      // Leaves room for the type, the count and one byte per value, rounded by alignToBlock16: 20
      // values need 22 bytes and get a 32-byte buffer. Each value and the count keep only their
      // low byte.
      ByteBuffer buffer = ByteBuffer.allocate(alignToBlock16(count + 2));
      buffer.put((byte) type).put((byte) count);
      for (int i = 0; i < count; i++) {
         buffer.put(values.get(i).byteValue());
      }
      return encodeFrame((byte) 58, buffer.array(), key);
   }

   public static byte[] buildNameFrame(String name, byte[] key) {
      byte[] payload = new byte[16];
      // The length byte counts chars, while the copy uses the bytes of the platform default
      // charset. The encoded name must fit in the 15 bytes after the length byte.
      payload[0] = (byte) name.length();
      System.arraycopy(name.getBytes(), 0, payload, 1, name.getBytes().length);
      return encodeFrame((byte) 19, payload, key);
   }

   public static byte[] buildPairFrame(int first, int second, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = (byte) first;
      payload[1] = (byte) second;
      return encodeFrame((byte) 20, payload, key);
   }

   public static byte[] buildPairedFrame(byte[] first, byte[] second, int value, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = 1;
      payload[1] = (byte) value;
      // Only the first two bytes of each array are copied, to offsets 2 and 4, so each array needs
      // at least two bytes.
      System.arraycopy(first, 0, payload, 2, 2);
      System.arraycopy(second, 0, payload, 4, 2);
      return encodeFrame((byte) 24, payload, key);
   }

   public static byte[] buildPaddedFrame(byte[] data, byte[] key) {
      // Zero-pads data to a multiple of 16; for example, 20 bytes become 32.
      byte[] payload = new byte[alignToBlock16(data.length)];
      System.arraycopy(data, 0, payload, 0, data.length);
      return encodeFrame((byte) 55, payload, key);
   }

   public static byte[] buildQuadFrame(int first, int second, int third, int fourth, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = (byte) first;
      payload[1] = (byte) second;
      payload[2] = (byte) third;
      payload[3] = (byte) fourth;
      return encodeFrame((byte) 53, payload, key);
   }

   public static byte[] buildStringFrame(byte type, byte mode, String text, byte[] key) {
      byte[] payload = new byte[16];
      payload[0] = type;
      payload[1] = mode;
      payload[2] = 0;
      // Mode 4, or null or empty text, leaves bytes 3 onward zero. Otherwise byte 3 is the text's
      // char count and its bytes start at offset 4, with room for 12.
      if ((mode != 4) && (!TextUtils.isEmpty(text))) {
         payload[3] = (byte) text.length();
         System.arraycopy(text.getBytes(), 0, payload, 4, text.getBytes().length);
      }
      return encodeFrame((byte) 2, payload, key);
   }

   public static byte[] buildStringPairFrame(String first, String second, byte[] payload) {
      // Both hex strings decode into one 16-byte key, first then second, so together they may
      // decode to at most 16 bytes.
      byte[] key = new byte[16];
      byte[] firstBytes = CryptoUtil.hexToBytes(first);
      byte[] secondBytes = CryptoUtil.hexToBytes(second);
      System.arraycopy(firstBytes, 0, key, 0, firstBytes.length);
      System.arraycopy(secondBytes, 0, key, firstBytes.length, secondBytes.length);
      return encodeFrame((byte) 1, payload, key);
   }

   public static byte[] buildTerminatorFrame() {
      // Fixed 20 bytes ending in carriage return, line feed and a zero. Like buildHeaderFrame,
      // this bypasses encodeFrame and takes no sequence number.
      return new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 13, 10, 0 };
   }

   public static byte[] buildTimeZoneFrame(int timeZone, int time, byte[] key) {
      byte[] payload = new byte[16];
      byte[] timeBytes = CryptoUtil.timeToBytes(time);
      Logger.verbose("" + time + " timeZone=" + timeZone);
      // Stores the time zone as two little-endian bytes: 480 (0x01E0) gives 0xE0 then 0x01. The
      // time bytes follow from offset 2 and may take up to 14 bytes.
      payload[0] = ((byte) (timeZone & 0xFF));
      payload[1] = ((byte) (timeZone >> 8 & 0xFF));
      System.arraycopy(timeBytes, 0, payload, 2, timeBytes.length);
      return encodeFrame((byte) 40, payload, key);
   }

   public static byte[] copyHeaderBytes(byte[] header, boolean keepCommand) {
      byte[] copy = new byte[20];
      // In the head that encodeFrame writes, byte 1 is the sequence number and byte 3 the command.
      // The copy always keeps byte 1, keeps byte 3 only when keepCommand is set, and leaves the
      // rest zero.
      copy[1] = header[1];
      if (keepCommand) {
         copy[3] = header[3];
      }
      return copy;
   }

   public static byte[] copyHeaderWithFlag(byte[] header) {
      byte[] copy = new byte[20];
      copy[1] = header[1];
      // Masked to 0..255 so that the signed byte -107 compares as 149. Any other command value is
      // left as zero in the copy.
      int command = header[3] & 0xFF;
      if ((command == 149) || (command == 146) || (command == 147)) {
         copy[3] = header[3];
      }
      return copy;
   }

   public static byte[] encodeFrame(byte command, byte[] payload, byte[] key) {
      // Sum of the plain payload bytes, wrapped to a byte.
      byte checksum = 0;
      // The checksum covers the plain payload before encryption and wraps like a byte: bytes 200
      // and 100 sum to 300, which is stored as 44.
      for (int i = 0; i < payload.length; i++) {
         checksum += payload[i];
      }
      byte[] body = payload;
      int encrypted = 0;
      if (key != null) {
         body = CryptoUtil.encrypt(payload, key);
         encrypted = 1;
      }
      // The body is rounded up to a 16-byte multiple with zeros after it, and four head bytes come
      // first: a 16-byte plain payload gives a 20-byte frame.
      int alignedLength = alignToBlock16(body.length);
      byte[] frame = new byte[alignedLength + 4];
      for (int i = 0; i < frame.length; i++) {
         frame[i] = (byte) 0;
      }
      frame[0] = ((byte) encrypted);
      // The sequence number is taken once here and reused for the logged head, so logging never
      // advances the counter.
      frame[1] = nextSequence();
      frame[2] = checksum;
      frame[3] = command;
      System.arraycopy(body, 0, frame, 4, body.length);
      if (Logger.debugEnabled) {
         byte[] frameHead = new byte[4];
         frameHead[0] = ((byte) encrypted);
         frameHead[1] = frame[1];
         frameHead[2] = checksum;
         frameHead[3] = command;
         Logger.debug("FrameHead=" + CryptoUtil.toHex(frameHead) + ", payload=" + CryptoUtil.toHex(payload));
      }
      return frame;
   }

   public static List<byte[]> generateSessionKeys() {
      List<byte[]> keys = new ArrayList<>();
      int start = 0;
      byte[] seed = {};

      for (int i = 3; i < 32; i++) {
         Integer.parseInt(Integer.toHexString(seed[i] & 0xFF), 16);
      }
      // An index of 0..9 selects one of the ten keyPool entries.
      int index = new Random().nextInt(10);
      byte[] derived = CryptoUtil.deriveKey(seed, keyPool.get(index));
      byte[] first = new byte[20];
      byte[] second = new byte[12];
      // Bytes 0..19 of the derived key form the first result and bytes 20..31 the second, so the
      // derived key must hold at least 32 bytes.
      for (int i = 0; i < 20; i++) {
         first[i] = derived[i];
      }
      for (int i = start; i < 12; i++) {
         second[i] = derived[(i + 20)];
      }
      keys.add(first);
      keys.add(second);
      return keys;
   }

   /**
    * Hands out 51..254 in turn, then restarts at 51. Values above 127 appear as negative bytes;
    * for example, 200 is returned as -56. Synchronized so that concurrent encodeFrame calls do not
    * interleave the read and the increment.
    */
   public static synchronized byte nextSequence() {
      if (sequence < 51)
      {
         sequence = 51;
      }
      if (sequence >= 255)
      {
         sequence = 51;
      }
      byte res = (byte)sequence;
      sequence += 1;
      return res;
   }

}
