// Stand-in for the audio recorder library relocated here (no registry serves it): records PCM
// with AudioRecord into a .pcm or .wav file. It has no MP3 or AAC encoder, so those formats report
// an error through RecordStateListener.
package com.syvonix.mop.plugins.externallibs.recorderlib.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;

import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordDataListener;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultListener;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One shared recorder whose volatile state is the only link between callers and the recording
 * thread. start moves IDLE or FINISH to RECORDING and starts the thread, while pause, resume and
 * stop only change state. The thread writes data while RECORDING, skips reads while PAUSE, and
 * ends at STOP. It then reports FINISH with a result, or IDLE with an error.
 */
public class RecordHelper {
    private static final RecordHelper INSTANCE = new RecordHelper();

    private volatile RecordState state = RecordState.IDLE;
    private RecordDataListener dataListener;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        dataListener = listener;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    /** Records into path with config until stop() or the config's longest duration. */
    public void start(String path, RecordConfig config) {
        if (state != RecordState.IDLE && state != RecordState.FINISH) {
            error("recorder is busy");
            return;
        }
        if (path == null) {
            error("no record file");
            return;
        }
        RecordConfig.RecordFormat format = config.getFormat();
        if (format != RecordConfig.RecordFormat.PCM && format != RecordConfig.RecordFormat.WAV) {
            error(format.name() + " encoding is not available");
            return;
        }
        setState(RecordState.RECORDING);
        new Thread(() -> record(new File(path), config), "audio-record").start();
    }

    public void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    public void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            setState(RecordState.STOP);
        }
    }

    @SuppressLint("MissingPermission")
    private void record(File file, RecordConfig config) {
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), encoding);
        AudioRecord audioRecord = null;
        boolean wav = config.getFormat() == RecordConfig.RecordFormat.WAV;
        long startTime = System.currentTimeMillis();
        long recordedMillis = 0L;
        try (FileOutputStream out = new FileOutputStream(file)) {
            audioRecord = new AudioRecord(config.getAudioSource(), config.getSampleRate(), config.getChannelConfig(),
                    encoding, Math.max(bufferSize, 2048));
            audioRecord.startRecording();
            if (wav) {
                // Reserves room for the 44-byte WAV header, which writeWavHeader fills in once the
                // data length is known.
                out.write(new byte[44]);
            }
            byte[] buffer = new byte[Math.max(bufferSize, 2048)];
            long last = System.currentTimeMillis();
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                long now = System.currentTimeMillis();
                if (state == RecordState.RECORDING && read > 0) {
                    out.write(buffer, 0, read);
                    // Only read time spent in RECORDING is counted, so paused time is left out;
                    // reaching the config's longest duration sets STOP from this thread.
                    recordedMillis += now - last;
                    byte[] data = new byte[read];
                    System.arraycopy(buffer, 0, data, 0, read);
                    if (dataListener != null) {
                        dataListener.onData(data);
                    }
                }
                last = now;
                if (recordedMillis >= config.getMaxDuration()) {
                    setState(RecordState.STOP);
                }
            }
        } catch (IOException | RuntimeException e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            setState(RecordState.IDLE);
            error("record failed: " + e.getMessage());
            return;
        }
        audioRecord.stop();
        audioRecord.release();
        try {
            if (wav) {
                writeWavHeader(file, config);
            }
        } catch (IOException e) {
            setState(RecordState.IDLE);
            error("record failed: " + e.getMessage());
            return;
        }
        setState(RecordState.FINISH);
        if (resultListener != null) {
            resultListener.onResult(file, recordedMillis > 0 ? recordedMillis : System.currentTimeMillis() - startTime);
        }
    }

    private static void writeWavHeader(File file, RecordConfig config) throws IOException {
        int channels = config.getChannelConfig() == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        long dataLength = file.length() - 44;
        int byteRate = config.getSampleRate() * channels * 2;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.writeBytes("RIFF");
            raf.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
            raf.writeBytes("WAVEfmt ");
            raf.writeInt(Integer.reverseBytes(16));
            raf.writeShort(Short.reverseBytes((short) 1));
            raf.writeShort(Short.reverseBytes((short) channels));
            raf.writeInt(Integer.reverseBytes(config.getSampleRate()));
            raf.writeInt(Integer.reverseBytes(byteRate));
            raf.writeShort(Short.reverseBytes((short) (channels * 2)));
            raf.writeShort(Short.reverseBytes((short) 16));
            raf.writeBytes("data");
            raf.writeInt(Integer.reverseBytes((int) dataLength));
        }
    }

    private void setState(RecordState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChange(newState);
        }
    }

    private void error(String message) {
        if (stateListener != null) {
            stateListener.onError(message);
        }
    }
}
