/*
 * Checks MP3Recorder against a simulated microphone that plays a sine tone at real-time pace. Each
 * test installs the tone with playTone, starts and stops the recorder, and waits on its
 * encodeThread before checking the results. The first test reads the written file and the measured
 * volume. The second test checks that a start which fails on an unopenable file leaves the
 * recorder not recording and can be retried, and that stopping and quickly restarting replaces the
 * encoder thread without leaving the first one running. The source is a static of
 * ShadowAudioRecord, so clearMicrophone removes it after each test.
 */
package com.garretor.androidmp3recorder

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class MP3RecorderTest {

    /**
     * The source is static, so without this the tone would stay installed for later tests in the
     * same JVM.
     */
    @After
    fun clearMicrophone() = ShadowAudioRecord.clearSource()

    /** The microphone delivers a 440 Hz tone of amplitude 8000 in real time. */
    private fun playTone() {
        // The closure keeps this counter across reads, so the phase stays continuous from one
        // buffer to the next.
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) {
                    // Sample n is 8000·sin(2π·440·n/44100), which stays within Short's range of
                    // ±32767.
                    data[offset + i] = (8000 * sin(2 * PI * 440 * sample++ / 44100)).toInt().toShort()
                }
                // Sleeping for the buffer's playing time keeps the pace real. For example, 4410
                // samples give 4410000 / 44100 = 100 ms, and integer division rounds down.
                Thread.sleep(size * 1000L / 44100)
                return size
            }
        })
    }

    @Test
    fun aRecordingIsEncodedToMp3FramesAndItsVolumeMeasured() {
        playTone()
        val file = File.createTempFile("answer", ".mp3").apply { deleteOnExit() }
        val recorder = MP3Recorder(file)

        recorder.start()
        Thread.sleep(500)
        recorder.stop()
        // The join bounds the wait at 20 s. The file is read only after the encoder has finished,
        // or after that timeout.
        recorder.encodeThread.join(20_000)

        val mp3 = file.readBytes()
        assertTrue("${mp3.size} bytes", mp3.size > 400)
        // MPEG-1 Layer III frame header without CRC
        assertEquals(0xFF, mp3[0].toInt() and 0xFF)
        assertEquals(0xFB, mp3[1].toInt() and 0xFF)
        // The RMS of a sine of amplitude 8000 is about 5657, above the capped maximum.
        assertTrue(recorder.realVolume in 5000..6000)
        assertEquals(MP3Recorder.MAX_VOLUME, recorder.volume)
    }

    @Test
    fun aFailedStartCanBeRetriedAndAQuickRestartEndsTheFirstCapture() {
        playTone()
        // createTempFile makes a file and delete() removes it, so answer.mp3 lies in a folder that
        // does not exist.
        val file = File(File.createTempFile("answers", "").apply { delete() }, "answer.mp3")
        val recorder = MP3Recorder(file)
        // The folder is missing, so the output file can't be opened.
        assertThrows(FileNotFoundException::class.java) { recorder.start() }
        assertFalse(recorder.isRecording)

        // The second start succeeds only because the folder now exists.
        file.parentFile!!.mkdirs()
        recorder.start()
        Thread.sleep(200)
        // Keep the first start's thread, because the restart replaces encodeThread.
        val first = recorder.encodeThread
        recorder.stop()
        recorder.start()
        Thread.sleep(300)
        recorder.stop()
        first.join(20_000)
        recorder.encodeThread.join(20_000)
        // Passes only if the second start made a new encoder thread.
        assertNotSame(first, recorder.encodeThread)
        assertFalse("the first recording's encoder finished", first.isAlive)
        assertFalse(recorder.encodeThread.isAlive)
        // The folder is not marked deleteOnExit, so the test removes it here.
        file.parentFile!!.deleteRecursively()
    }
}
