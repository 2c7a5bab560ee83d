/*
 * Captures microphone PCM with AudioRecord on one background task, optionally pitch-shifts it in
 * place, and passes each buffer to an AudioDataListener and to an AAC encoder. The encoder and an
 * FLV packer are built with this recorder as their callback. onFrame routes their frames either
 * into the packer (outputMode 2) or to the listener, and onFLV forwards the packer's output. The
 * expected call order is the constructor (which configures), optional setters, start, stop, then
 * release. start rebuilds the AudioRecord, encoder and packer each time, and release frees the
 * AudioRecord, the debug files and the file-writing thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.iot.soundtouch.interfaces.SoundTouch;
import com.iot.voice.changer.VoiceChangerJNIBridge;
import com.tencent.iot.thirdparty.flv.FLVListener;
import com.tencent.iot.thirdparty.flv.FLVPacker;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Serves as the callback for both the encoder (AudioFrameListener) and the FLV packer
 * (FLVListener), so one instance receives both kinds of output.
 */
public class AudioRecorder implements  AudioFrameListener, FLVListener{
    public int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;  //VOICE_COMMUNICATION
    /**
     * With a single worker thread, a RecordTask queued by a later start runs only after the
     * previous one returns. The previous one leaves its loop once recording is false or recordTask
     * points elsewhere.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();  
    public Future<?> recordFuture;
    public volatile RecordTask recordTask;
    public RandomAccessFile pcmFile;
    public RandomAccessFile aacFile;

    /**
     * Only the value 2 changes behaviour: frames then go to the FLV packer instead of onAacData.
     */
    public int outputMode = 1;

    public AudioRecord audioRecord;
    public volatile AacEncoder encoder;
    public SoundTouch soundTouch;
    public Handler fileHandler;
    public byte[] buffer;
    /**
     * Volatile because the worker thread polls it while start and stop write it from the caller's
     * thread.
     */
    public volatile boolean recording;
    public AudioDataListener listener;

    public volatile FLVPacker flvPacker;

    /**
     * 0, 1 or 2 in the mappings below. It is read once when a RecordTask starts, so a change takes
     * effect only on the next start.
     */
    public int mode;
    public int sampleRate;
    public int channelCount;
    public int channelConfig;
    public int audioFormat;
    public int encodeBit;

    public AcousticEchoCanceler echoCanceler;  // Acoustic Echo Canceler 硬件提供的预处理单元

    public boolean aecEnabled = false;  // AEC

    public boolean agcEnabled = false;  // AGC
    public AutomaticGainControl gainControl; // AGC硬件提供的预处理单元

    /**
     * Size in bytes, used both for the AudioRecord and for the read buffer.
     */
    public int bufferSize;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public String fileName;

    /**
     * Every callback has an empty default, so a listener implements only what it needs. onPcmData
     * runs on the recording thread.
     */
    public interface AudioDataListener {
        default void onPcmData(byte[] data) {
            
        }

        default void onAacData(byte[] data) {
            
        }

        default void onFLV(byte[] data) {
            
        }
    }
	
	

    public boolean  isAecAvailable() {
        return AcousticEchoCanceler.isAvailable();
    }
    public boolean isAgcAvailable() {
        return AutomaticGainControl.isAvailable();
    }

    /**
     * 16 and 2 are the values of CHANNEL_IN_MONO and ENCODING_PCM_16BIT, so the recorder captures
     * mono 16-bit audio.
     */
    public AudioRecorder(int sampleRate) {
        configure(sampleRate, 16, 2);
    }

    public final void configure(int sampleRate, int channelConfig, int audioFormat) {
        // Starts from the platform minimum for these parameters; the local copy is kept for the
        // log line even when the 20 ms size below replaces it.
        int minBufferSize = this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // A positive GlobalConfig.errorCount overrides the stored sample rate, yet both buffer
        // sizes here are computed from the sampleRate argument.
        this.sampleRate = GlobalConfig.errorCount > 0 ? GlobalConfig.errorCount : sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        // Other channel masks leave channelCount at its earlier value (0 on a fresh instance), and
        // the same holds for encodeBit below.
        if (channelConfig == AudioFormat.CHANNEL_IN_MONO) {
            channelCount = 1;
        } else if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) {
            channelCount = 2;
        }
        if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
            encodeBit = 16;
        } else if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            encodeBit = 8;
        }
        if (GlobalConfig.autoReconnect) {
            // Bytes for 20 ms of audio, with integer division before the multiply. Mono 16-bit at
            // 16000 Hz gives 16000*16/8/1000*20 = 640, while 44100 Hz gives 88*20 = 1760 rather
            // than 1764.
            bufferSize = channelCount * sampleRate * encodeBit / 8 / 1000 * 20;
        }
        LogUtil3.debug(String.format("AudioRecordUtil recordMinBufferSize %d -> %d, %b", minBufferSize, bufferSize, GlobalConfig.autoReconnect));
        LogUtil3.debug(String.format("AudioRecordUtil sampleRate=%d, channelCount=%d, encodeBit=%d", sampleRate, channelCount, encodeBit));
    }

    @SuppressLint("MissingPermission")
    public final void initRecorder() {
        // One array is reused for every read and passed as-is to the listener and the encoder; the
        // PCM file gets a copy.
        buffer = new byte[bufferSize];
        // Releasing the previous AudioRecord lets start run again after stop without a release in
        // between.
        if (audioRecord != null) {
            audioRecord.release();
        }
        audioRecord = new AudioRecord(audioSource, sampleRate,
                channelConfig, audioFormat, bufferSize);

        // A new encoder and packer are built on every start because stop releases and nulls both.
        encoder = new AacEncoder(sampleRate,channelCount, this,0);
        flvPacker = new FLVPacker(this,true,false);

        // The effects attach to this capture session id, so they must be created after the new
        // AudioRecord.
        int audioSessionId = audioRecord.getAudioSessionId();

        if(aecEnabled){
            boolean result = initAec(audioSessionId);
            Log.e("AudioRecordUtil", "=====initAEC result: "+result);
        }



        if(agcEnabled){
            boolean result = initAgc(audioSessionId);
            Log.e("AudioRecordUtil", "=====initAGC result: "+result);
        }


    }

    /**
     * Returns false when the device lacks AEC, when a canceler from an earlier start still exists
     * (stop clears it), or when create yields null. Otherwise it reports whether enabling took
     * effect.
     */
    public final boolean initAec(int sessionId){
        boolean isAECAvailable = isAecAvailable();
        Log.e("AudioRecordUtil", "isDevicesSupportAEC: "+isAECAvailable);
        if(!isAECAvailable){
            return false;
        }

        if (echoCanceler != null) {
            return false;
        }

        // 创建回音消除器
        echoCanceler = AcousticEchoCanceler.create(sessionId);
        if (echoCanceler == null) {
            return false;
        }

        //启用回音消除
        echoCanceler.setEnabled(true);

        return echoCanceler.getEnabled();
    }


    /**
     * Same checks and result as initAec, applied to automatic gain control.
     */
    public final boolean initAgc(int sessionId){
        boolean isAGCAvailable = isAgcAvailable();
        Log.e("AudioRecordUtil", "isDevicesSupportAGC: "+isAGCAvailable);
        if(!isAGCAvailable){
            return false;
        }


        if (gainControl != null) {
            return false;
        }

        gainControl = AutomaticGainControl.create(sessionId);
        if (gainControl == null) {
            return false;
        }

        gainControl.setEnabled(true);

        return gainControl.getEnabled();
    }


    
    public void setOutputMode(int mode) {
		outputMode = mode;
	}

    public void setListener(AudioDataListener listener) {
        this.listener = listener;
    }

    public void setAudioSource(int source) {
        this.audioSource = source;
    }

    public void setAecEnabled(boolean enable) {
        this.aecEnabled = enable;
    }

    public void setAgcEnabled(boolean enable) {
        this.agcEnabled = enable;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * recording is set before the task is submitted so the loop condition holds on its first
     * check. Files are prepared after submission, so the first buffers can find pcmFile or
     * fileHandler still null and are then not saved.
     */
    public void start() {
        recording = true;
        initRecorder();
        audioRecord.startRecording();

        recordTask = new RecordTask();
        recordFuture =  executor.submit(recordTask);
        prepareFiles();
    }

    /**
     * Clearing recording first makes the loop, onFrame and onFLV drop data before the encoder and
     * packer are released. The AudioRecord is stopped but kept for release or the next start.
     */
    public void stop() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        if (recordFuture != null) {
            // cancel(true) interrupts the worker thread; nulling recordTask also ends its loop at
            // the next check.
            recordFuture.cancel(true);
            recordFuture = null;
        }

        if (encoder != null) {
            encoder.release();
        }
        encoder = null;
        recordTask = null;

        if (flvPacker != null) {
            flvPacker.release();
            flvPacker = null;
        }
        if(echoCanceler!=null){
            echoCanceler.setEnabled(false);
            echoCanceler.release();
            echoCanceler = null;
        }

        if(gainControl!=null){
            gainControl.setEnabled(false);
            gainControl.release();
            gainControl = null;
        }
    }

    /**
     * Frees the AudioRecord, closes both debug files and quits the file thread, whose Looper.quit
     * discards writes still queued. Unlike stop, it leaves the encoder, packer and effects alone.
     */
    public void release() {
        recording = false;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        try {
            if (pcmFile != null) {
                pcmFile.close();
                pcmFile = null;
            }
            if (aacFile != null) {
                aacFile.close();
                aacFile = null;
            }
        } catch (Exception e) {
            
        }
        if (fileHandler != null) {
            fileHandler.getLooper().quit();
            fileHandler = null;
        }
    }

    /**
     * Frames arriving after stop are dropped by the recording check.
     */
    @Override
    public void onFrame(byte[] data, long presentationTimeUs) {
        if(!recording){ 
            return;
        }

        if(data == null){
            return;
        }




        // 2: pack frames as FLV
        if(outputMode == 2){
            if(flvPacker != null){
                // The FLV timestamp is the wall-clock time in milliseconds at arrival;
                // presentationTimeUs is not used.
                flvPacker.encodeFlv(data, 0, System.currentTimeMillis());
            }
        }
        else {
            if (listener != null) {
                listener.onAacData(data);
            }
        }
        
        // In debug mode every frame is also queued for the .aac file, whatever the outputMode.
        if(GlobalConfig.debugMode){
            if(aacFile != null && fileHandler != null) {
                fileHandler.post(() -> writeAacFrame(data));
            }
        }
    }

    @Override
    public void onFLV(byte[] data){
        if(!recording){
            return;
        }
        if(data == null){
            return;
        }
        if(listener != null){
            listener.onFLV(data);
        }
    }

    /**
     * Runs on the file thread. The field is copied to a local so a release on another thread
     * cannot null it between the check and the write.
     */
    public final void writeAacFrame(byte[] data) {
        try {
            RandomAccessFile file = aacFile;
            if (file == null) {
                return;
            }
            // Seeking to the current length turns every write into an append, including into a
            // file left from a run in the same second.
            file.seek(file.length());
            file.write(data);
        } catch (IOException e) {
            
        }
    }

    /**
     * Any failure, such as a missing parent directory, gives null, which both writers check before
     * use. Mode "rw" keeps existing content.
     */
    public final RandomAccessFile createRecordFile(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            return new RandomAccessFile(file, "rw");
        } catch (Exception e) {
            return null;
		}
    }

    /**
     * Maps mode 1 to 2, mode 2 to 3 and anything else to 0; the result goes to
     * VoiceChangerJNIBridge.setMode.
     */
    public final int computeVoiceMode() {
        return mode == 2 ? 3 : mode == 1 ? 2 : 0;
    }

    /**
     * Maps mode 1 to +6, mode 2 to -6 and anything else to 0; the result is the SoundTouch shift
     * argument.
     */
    public final int computePitchShift() {
        return mode == 2 ? -6 : mode == 1 ? 6 : 0;
    }

    /**
     * Runs on the executor thread and does the voice-changer set-up, the read loop and the
     * tear-down within one run call.
     */
    public class RecordTask implements Runnable {
        @Override
        public void run() {
            int shift = computePitchShift();
            int newMode = computeVoiceMode();
            // mode is sampled once here, so setMode during recording affects only the next start.
            int lastMode = mode;
            LogUtil3.debug(String.format("lastMode=%d", mode));
            if (lastMode != 0) {
                // Without the native voice changer SoundTouch is used, created once and kept until
                // the tear-down below clears it.
                if (!VoiceChangerJNIBridge.isAvailable()) {
                    if (soundTouch == null) {
                        soundTouch = new SoundTouch(0, channelCount, sampleRate, audioFormat, 1.0f, shift);
                    }
                } else {
                    VoiceChangerJNIBridge.init(sampleRate, channelCount);
                    VoiceChangerJNIBridge.setMode(newMode);
                }
            }
            try {
                // The recordTask == this test lets a task replaced by a newer start exit even
                // though recording is true again.
                while (recording && recordTask == this) {
                    if (audioRecord != null) {
                        int size = audioRecord.read(buffer,0, buffer.length);
                        // read blocks, so state is checked again after it returns, before the
                        // buffer goes to an encoder that stop may have released.
                        if (!recording || recordTask != this) {
                            break;
                        }
                        if (!VoiceChangerJNIBridge.isAvailable()) {
                            if (lastMode != 0 && soundTouch != null && recording) {
                                soundTouch.putBytes(buffer);
                                soundTouch.getBytes(buffer);
                            }
                        } else {
                            if (lastMode != 0 && recording) {
                                // The sample count divides out bytes per sample: a 640-byte 16-bit
                                // buffer gives 640/(16/8) = 320.
                                VoiceChangerJNIBridge.voiceChangerRun(buffer, buffer, buffer.length / (encodeBit / 8));
                            }
                        }
                        // Error reads are skipped or end the loop; a short read is still passed on
                        // as the full buffer.
                        if (size == AudioRecord.ERROR_INVALID_OPERATION || size == AudioRecord.ERROR_BAD_VALUE || buffer == null) {
                            // These two error codes skip the buffer and keep looping; any other
                            // negative result ends the loop just below.
                            continue;
                        }
                        if (size < 0) {
                            break;
                        }
                        if (GlobalConfig.strictMode && pcmFile != null && fileHandler != null) {
                            // A copy is queued because the next read overwrites buffer before the
                            // file thread writes it.
                            byte[] data = buffer.clone();
                            fileHandler.post(() -> appendToFile(data));
                        }
                        if (!recording) {
                            break;
                        }
                        // The listener and encoder both receive the shared buffer itself, whose
                        // contents hold only until the next read.
                        if (listener != null) {
                            listener.onPcmData(buffer);
                        }
                        if (encoder != null) {
                            encoder.encode(buffer);
                        }
                    }
                }

            } catch (Exception ignore) {
                // Any exception, including one thrown by a listener, ends recording for the whole
                // recorder, not just this task.
                recording = false;
            }
            
            // Tear-down follows the same availability check as set-up: SoundTouch is flushed,
            // cleared and dropped, or the native changer is destroyed if it was initialised.
            if (!VoiceChangerJNIBridge.isAvailable()) {
                if (soundTouch != null) {
                    soundTouch.finish();
                    soundTouch.clearBuffer();
                    soundTouch = null;
                }
            } else {
                if (lastMode != 0) {
                    VoiceChangerJNIBridge.destory();
                }
            }
        }

        /**
         * Runs on the file thread, reading the field into a local and seeking to the end, as
         * writeAacFrame does.
         */
        public final void appendToFile(byte[] data) {
            try {
                RandomAccessFile file = pcmFile;
                if (file == null) {
                    return;
                }
                file.seek(file.length());
                file.write(data);
            } catch (IOException ignore) {}
        }
    }

    /**
     * Debug files are written only when strictMode (PCM) or debugMode (AAC) is on and logTag is
     * non-empty; logTag serves as the directory. An older file of the same kind is closed before a
     * new one replaces it.
     */
    public final void prepareFiles() {
        if ((GlobalConfig.strictMode || GlobalConfig.debugMode)&& ! TextUtils.isEmpty(GlobalConfig.logTag)) {
            // Names have one-second resolution, so two starts within the same second reopen and
            // append to the same files.
            fileName = this.dateFormat.format(new Date());
            if (GlobalConfig.strictMode) {
                closeQuietly(pcmFile);
                pcmFile = createRecordFile(GlobalConfig.logTag + File.separator + fileName + ".pcm");
            }
            if (GlobalConfig.debugMode) {
                closeQuietly(aacFile);
                aacFile = createRecordFile(GlobalConfig.logTag + File.separator + fileName + ".aac");
            }
            // The file thread is created once and reused across starts until release quits it.
            if (fileHandler == null) {
                HandlerThread thread = new HandlerThread("recordFile");
                thread.start();
                fileHandler = new Handler(thread.getLooper());
            }
        }
    }

    /**
     * Close errors are ignored because the file is being replaced.
     */
    private void closeQuietly(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignore) {
            }
        }
    }
}
