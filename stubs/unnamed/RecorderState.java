// Stand-in for the speech SDK's recorder: records the microphone with AudioRecord on its own thread, keeps what it records until capture gives it a sink, then writes there.
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.Arrays;

final class RecorderState {
    /** The state that made the recorder; a failed start is reported to it. */
    final AbstractListener listener;
    /** Audio recorded before capture began. */
    final ObjectList chunkBuffer = new ObjectList();
    /** Recorded audio to play in place of the microphone; this recorder has none. */
    BaseIterator chunks;
    boolean started;
    final Thread holder;
    final Channel outputChannel = new Channel();
    private final RecorderCallback callback;
    private final int sampleRate;
    private volatile boolean recording = true;
    private volatile boolean reportEnd = true;

    RecorderState(AppContext context, boolean autoStart, boolean keepAlive, AudioRecorderSession session, int sampleRate, RecorderCallback callback) {
        this.listener = session.listener;
        this.callback = callback;
        this.sampleRate = sampleRate;
        this.holder = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, "speech recorder");
    }

    /** Called after each chunk fed; nothing to do here. */
    static void access$3600() {
    }

    /** Ends the recording and reports nothing more. */
    void stop() {
        reportEnd = false;
        recording = false;
    }

    /** Ends the recording; its last chunk is fed and its end reported. */
    void reset() {
        recording = false;
    }

    /** The recorded audio has been fed to its end. */
    void finish() {
        stop();
        callback.setLevel(0);
    }

    private void record() {
        int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5);
        AudioRecord input = null;
        boolean failed;
        try {
            input = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            input.startRecording();
            failed = input.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING;
        } catch (RuntimeException e) {
            failed = true;
        }
        if (!failed) {
            callback.reset();
            byte[] buffer = new byte[size];
            long begin = System.nanoTime();
            long total = 0;
            try {
                while (recording) {
                    int length = input.read(buffer, 0, size);
                    if (length < 0) {
                        failed = true;
                        break;
                    }
                    callback.setScale(level(buffer, length));
                    outputChannel.feed(buffer, length, false);
                    total += length;
                    // A read never runs ahead of real time (an emulated microphone answers at once).
                    long ahead = total * 500000000L / sampleRate - (System.nanoTime() - begin);
                    if (ahead > 0) {
                        Thread.sleep(ahead / 1000000L);
                    }
                }
                if (reportEnd && !failed) {
                    outputChannel.feed(buffer, 0, true);
                }
            } catch (AuthException | InterruptedException e) {
                failed = true;
            }
        }
        if (input != null) {
            input.release();
        }
        if (reportEnd) {
            callback.setLevel(failed ? 4 : 0);
        }
    }

    /** The root mean square of 16-bit samples, from 0 to 1. */
    private static float level(byte[] buffer, int length) {
        if (length < 2) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (double) sample * sample;
        }
        return (float) (Math.sqrt(sum / (length / 2)) / 32768);
    }

    /** Where the recorder writes: nowhere until capture gives it a sink, so the audio is kept till then. */
    final class Channel {
        private ChunkSink sink;

        synchronized void write(ChunkSink sink) {
            this.sink = sink;
        }

        synchronized void feed(byte[] data, int length, boolean last) throws AuthException {
            if (sink == null) {
                chunkBuffer.items.add(Arrays.copyOf(data, length));
                return;
            }
            for (Object chunk : chunkBuffer.items) {
                sink.feed((byte[]) chunk, 0, ((byte[]) chunk).length, false);
            }
            chunkBuffer.items.clear();
            sink.feed(data, 0, length, last);
        }
    }
}
