package com.garretor.androidmp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    /**
     * 配置参数
     */
    //采样率
    public static final int DEFAULT_SAMPLING_RATE = 44100;
    // 指定缓冲大小。调用AudioRecord类的getMinBufferSize方法可以获得。
    public int bufferSize;
    //声道 单声道
    public static final int OUT_CHANNELS = 1;
    //lame: 输出比特率
    public static final int OUT_BITRATE = 32;

    //录音音源 mic
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    //录音通道数 单声道
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    //录音位数 16位
    public static final int ENCODING_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    public AudioRecord audioRecord = null;

    //录音状态
    public boolean recording = false;

    //录音数据
    public short[] audioBuffer;
    //录音文件输出
    public File outputFile;
    public EncodeWorkerThread encodeThread;

    //监听频率
    public static final int POSITION_NOTIFICATION_PERIOD = 160;

    //当前音量（均方根振幅）
    public int rawVolume;
    public static final int MAX_VOLUME = 2000;

    //构造方法
    public MP3Recorder(File outputFile) {
        this.outputFile = outputFile;
    }

    public int getVolume() {
        // The result is capped at MAX_VOLUME. getRealVolume() returns the uncapped RMS value.
        if (rawVolume >= MAX_VOLUME) {
            return MAX_VOLUME;
        }
        return rawVolume;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    public int getRealVolume() {
        return rawVolume;
    }

    /**
     * 初始化音频录制相关变量
     *
     * @throws IOException 异常报告
     */
    public final void prepare() throws IOException {
        //计算bufferSize
        bufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE, CHANNEL_CONFIG, ENCODING_FORMAT);

        //初始化AudioRecord audioRecord
        audioRecord = new AudioRecord(AUDIO_SOURCE, DEFAULT_SAMPLING_RATE, CHANNEL_CONFIG, ENCODING_FORMAT, bufferSize * 2);
        //分配可容纳10秒单声道采样的音频缓冲区
        audioBuffer = new short[DEFAULT_SAMPLING_RATE * 10];
        // Input and output rates are both 44100 Hz, so no resampling happens. Output is mono at 32
        // kbps.
        AndroidLame encoder = new LameBuilder()
                .setInSampleRate(DEFAULT_SAMPLING_RATE)
                .setOutChannels(OUT_CHANNELS)
                .setOutBitrate(OUT_BITRATE)
                .setOutSampleRate(DEFAULT_SAMPLING_RATE)
                .build();
        //创建并初始化音频编码线程 编码线程
        encodeThread = new EncodeWorkerThread(outputFile, audioBuffer.length, encoder);
        //开线程
        encodeThread.start();
        // Position callbacks are delivered through the encode thread's handler.
        audioRecord.setRecordPositionUpdateListener(encodeThread, encodeThread.getHandler());
        // The period is 160 frames, which is about 3.6 ms at 44100 Hz.
        audioRecord.setPositionNotificationPeriod(POSITION_NOTIFICATION_PERIOD);
    }

    public boolean isRecording() {
        return this.recording;
    }

    /**
     * 启动录音
     *
     * @throws IOException 异常报告
     */
    public void start() throws IOException {
        // A second start() while recording is ignored. The flag is set before prepare(), so each
        // real start builds a new AudioRecord and encode thread; a start that fails clears it again
        // and stops the encode thread it started.
        if (recording) {
            return;
        }
        this.recording = true;

        EncodeWorkerThread previousEncodeThread = encodeThread;
        try {
            this.prepare();
            //调用AudioRecord类的startRecording方法开始录音。
            audioRecord.startRecording();
        } catch (IOException | RuntimeException e) {
            recording = false;
            if (encodeThread != previousEncodeThread) encodeThread.sendStopMessage();
            throw e;
        }
        // Each capture thread keeps its own recorder, buffer and encoder, so a thread that a quick
        // stop() and start() left running never reads or releases the next recording's.
        final AudioRecord record = audioRecord;
        final short[] buffer = audioBuffer;
        final EncodeWorkerThread encoder = encodeThread;
        new Thread() {
            @Override
            public void run() {
                //设置线程为音频优先级线程
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                // The loop runs until stop() clears `recording` or a new start() replaces the
                // recorder. Only then is the recorder stopped and released, and the encoder told
                // to finish.
                while (recording && audioRecord == record) {
                    //将audioRecord对象中录制的音频数据读入audioBuffer数组中，执行完后会返回读入的采样数。

                    int readSize = record.read(buffer, 0, bufferSize);
                    // Zero and negative results (error codes) are neither encoded nor used for
                    // volume.
                    if (readSize > 0) {
                        //将录制的音频数据 放入编码线程中进行编码
                        encoder.addTask(buffer, readSize);
                        //更新音量
                        updateVolume(buffer, readSize);
                    }
                }
                // release and finalize audioRecord
                record.stop();
                record.release();
                // It is cleared after release, unless a new start() has replaced it already.
                if (audioRecord == record) audioRecord = null;
                // stop the encoding thread
                encoder.sendStopMessage();
            }

            //计算本段录音的均方根音量
            public final void updateVolume(short[] audioData, int readSize) {
                double sumVolume = 0.0;
                // Each short-by-short product fits in an int: at most 32768² = 1,073,741,824. The
                // running sum is kept in a double.
                for (int i = 0; i < readSize; i++) {
                    sumVolume += audioData[i] * audioData[i];
                }
                // This guard avoids dividing by zero when nothing was read.
                if (readSize > 0) {
                    double amplitude = sumVolume / readSize;
                    // For example, samples 3 and -4 give (9 + 16) / 2 = 12.5, and sqrt(12.5) ≈
                    // 3.54 truncates to 3.
                    rawVolume = (int) Math.sqrt(amplitude);
                }
            }
        }.start();
    }

    /**
     * 停止录音
     */
    public void stop() {
        //修改状态
        recording = false;
    }
}
