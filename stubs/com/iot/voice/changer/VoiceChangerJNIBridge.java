package com.iot.voice.changer;

/**
 * Stand-in for the native voice changer of the IoT Video SDK (com.iot.voice.changer, a JNI
 * library no registry serves). The native library is not there, so isAvailable() is false and
 * the callers use SoundTouch; the other members do nothing.
 */
public final class VoiceChangerJNIBridge {

    private VoiceChangerJNIBridge() {
    }

    public static boolean isAvailable() {
        return false;
    }

    public static void init(int sampleRate, int channels) {
    }

    public static void setMode(int mode) {
    }

    public static void voiceChangerRun(byte[] in, byte[] out, int samples) {
        if (in != out) {
            System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
        }
    }

    public static void destory() {
    }
}
