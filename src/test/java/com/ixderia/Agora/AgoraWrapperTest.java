/*
 * Drives AgoraWrapper's static entry points the way Unity would, against the stub engine, and
 * checks their return codes and the messages that reach Unity, which the UnityPlayer stub writes
 * to the log under the tag "Unity". Each test runs after FBUnityActivity is set up and is followed
 * by a close of the engine, so engine state does not carry over to the next test. A null argument
 * expects -2 even with no engine. Most other calls made before AgoraInitializeEngine expect -1,
 * and success expects 0. Engine callbacks appear as "AgoraWrapper.<callback> <args>" lines, read
 * back through unity().
 */
package com.ixderia.Agora;

import static com.ixderia.Agora.AgoraWrapper.*;
import static org.junit.Assert.assertEquals;

import com.obmevio.ttk.hk.and.FBUnityActivity;

import io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** AgoraWrapper as Unity calls it, once the game's activity is up. */
@RunWith(RobolectricTestRunner.class)
public class AgoraWrapperTest {
    @Before
    public void launch() {
        // Runs the whole activity setup, which through the UnityPlayerActivity stub sets
        // UnityPlayer.currentActivity before any wrapper call.
        Robolectric.buildActivity(FBUnityActivity.class).setup();
    }

    @After
    public void close() {
        // The result is ignored because a test that never initialized gets -1 here. What matters
        // is that no engine survives into the next test, where it would turn the expected -1
        // results into 0.
        AgoraCloseEngine();
    }

    private static List<String> unity() {
        // Gives the message text of each "Unity" log line, in order. Robolectric resets ShadowLog
        // between tests, so the exact-list assertions below see only the current test's lines.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /**
     * Java evaluates all varargs left to right before the loop, so the calls run in the written
     * order and each sees the state the previous one left.
     */
    private static void assertAll(int expected, int... results) {
        for (int result : results) {
            assertEquals(expected, result);
        }
    }

    private static AudioVolumeInfo speaker(int uid, int volume) {
        AudioVolumeInfo speaker = new AudioVolumeInfo();
        speaker.uid = uid;
        speaker.volume = volume;
        return speaker;
    }

    @Test
    public void engineLife() {
        // With no engine yet, closing, enabling audio and leaving all give -1.
        assertAll(-1, AgoraCloseEngine(), AgoraEnableAudio(), AgoraLeaveChannel());
        // A null app id gives -2, while an empty one gives 1. The next line shows that an empty id
        // still leaves no engine, since the stub's create throws on it.
        assertEquals(-2, AgoraInitializeEngine(null));
        assertEquals(1, AgoraInitializeEngine(""));
        assertEquals(-1, AgoraEnableAudio());
        assertEquals(0, AgoraInitializeEngine("app"));
        assertEquals(0, AgoraEnableAudio());
        assertEquals(0, AgoraCloseEngine());
        // After the close the engine is gone, so enabling audio and even a second close give -1.
        assertAll(-1, AgoraEnableAudio(), AgoraCloseEngine());
    }

    @Test
    public void channel() {
        // A null name is refused with -2 even with no engine, while a valid name without an engine
        // gives -1.
        assertEquals(-2, AgoraJoinChannel(null, 7));
        assertEquals(-1, AgoraJoinChannel("room", 7));
        AgoraInitializeEngine("app");
        assertAll(0, AgoraSetChannelProfile(1), AgoraSetClientRole(1), AgoraJoinChannel("room", 7), AgoraLeaveChannel());
        // With an engine, null still gives -2 without reaching it. An empty name does reach the
        // stub's joinChannel, whose refusal sends error 2 to the handler, which is why exactly one
        // onError line is logged.
        assertEquals(-2, AgoraJoinChannel(null, 7));
        assertEquals(-2, AgoraJoinChannel("", 7));
        assertEquals(List.of("AgoraWrapper.onError 2"), unity());
    }

    @Test
    public void audioAndVideoControls() {
        AgoraInitializeEngine("app");
        assertAll(0, AgoraEnableAudio(), AgoraDisableAudio(), AgoraEnableVideo(), AgoraDisableVideo(),
                AgoraStartPreview(), AgoraStopPreview(), AgoraSetVideoProfile(30, true), AgoraEnableDualStreamMode(true),
                AgoraSetRemoteStreamType(9, 1), AgoraMuteLocalAudioStream(true), AgoraMuteLocalVideoStream(true),
                AgoraMuteAllRemoteAudioStreams(true), AgoraMuteAllRemoteVideoStreams(true),
                AgoraAdjustRecordingSignalVolume(400), AgoraAdjustPlaybackSignalVolume(0), AgoraSetEnableSpeakerphone(true),
                AgoraSetDefaultAudioRouteToSpeakerPhone(false), AgoraEnableAudioVolumeIndication(200, 3));
        // 401 is one over the playback range of 0 to 400, so the stub refuses it and logs onError
        // 2. The range ends, 400 and 0, passed above.
        assertEquals(-2, AgoraAdjustPlaybackSignalVolume(401));
        // Before joining, the indication call above logged nothing. After joining as uid 7, the
        // stub reports one speaker with uid 7, volume 0 and total 0, hence "1 7 0 0".
        AgoraJoinChannel("room", 7);
        assertEquals(0, AgoraEnableAudioVolumeIndication(200, 3));
        assertEquals(List.of("AgoraWrapper.onError 2", "AgoraWrapper.onAudioVolumeIndication 1 7 0 0"), unity());
    }

    @Test
    public void recordingAndLogFile() {
        // Null paths give -2 before the engine check, and valid paths give -1 until the engine
        // exists.
        assertAll(-2, AgoraStartAudioRecording(null, 1), AgoraSetLogFile(null));
        assertAll(-1, AgoraStartAudioRecording("talk.wav", 1), AgoraSetLogFile("agora.log"), AgoraStopAudioRecording());
        AgoraInitializeEngine("app");
        assertAll(0, AgoraStartAudioRecording("talk.wav", 1), AgoraStopAudioRecording(), AgoraSetLogFile("agora.log"));
    }

    @Test
    public void audioMixing() throws Exception {
        assertEquals(-2, AgoraStartAudioMixing(null, false, false, 1));
        assertEquals(-1, AgoraStartAudioMixing("song.mp3", false, false, 1));
        AgoraInitializeEngine("app");
        // An existing file is needed because the stub warns 701 whenever the mixing path is not a
        // file.
        String song = File.createTempFile("song", ".mp3").getPath();
        assertAll(0, AgoraStartAudioMixing(song, false, true, -1), AgoraPauseAudioMixing(), AgoraResumeAudioMixing(),
                AgoraAdjustAudioMixingVolume(100), AgoraStopAudioMixing());
        // 101 is one over the mixing volume range of 0 to 100. This refusal logs the onError 2
        // seen first in the list.
        assertEquals(-2, AgoraAdjustAudioMixingVolume(101));
        // A missing file still returns 0. The failure shows only as the onWarning 701 line.
        assertEquals(0, AgoraStartAudioMixing(song + ".missing", false, false, 1));
        assertEquals(List.of("AgoraWrapper.onError 2", "AgoraWrapper.onWarning 701"), unity());
    }

    @Test
    public void soundEffects() {
        assertEquals(-2, AgoraStartEffects(1, null, false, 1, 0, 100));
        assertEquals(-1, AgoraStartEffects(1, "bell.wav", false, 1, 0, 100));
        AgoraInitializeEngine("app");
        // "bell.wav" need not exist, since effects do not check the path. A gain of 100 is the top
        // of the accepted range.
        assertAll(0, AgoraStartEffects(1, "bell.wav", true, 1, -1, 100), AgoraPauseEffects(), AgoraResumeEffects(),
                AgoraAdjustEffectsVolume(0), AgoraStopEffects());
        // -1 is below the effects volume range of 0 to 100.
        assertEquals(-2, AgoraAdjustEffectsVolume(-1));
    }

    @Test
    public void echoTest() {
        assertEquals(-1, AgoraStartEchoTest());
        AgoraInitializeEngine("app");
        assertAll(0, AgoraStartEchoTest(), AgoraStopEchoTest());
    }

    @Test
    public void renderingPluginTakesTheEngine() {
        // Loading and unloading the plugin need an engine, giving -1 before initialization.
        assertAll(-1, AgoraLoadPlugin(), AgoraUnloadPlugin());
        AgoraInitializeEngine("app");
        assertAll(0, AgoraLoadPlugin(), AgoraUnloadPlugin());
    }

    @Test
    public void beautyEnhancer() {
        // The enhancer needs no engine: Stop and Set give -1 only until AgoraEnhancerStart. Then a
        // factor of 2 in either argument is outside 0 to 1 and gives -2.
        assertAll(-1, AgoraEnhancerStop(), AgoraEnhancerSet(0.5f, 0.5f));
        assertAll(0, AgoraEnhancerStart(), AgoraEnhancerSet(0.5f, 0.5f));
        assertAll(-2, AgoraEnhancerSet(2f, 0.5f), AgoraEnhancerSet(0.5f, 2f));
        assertEquals(0, AgoraEnhancerStop());
    }

    @Test
    public void engineCallbacksReachUnity() {
        // The handler is built directly, with no engine, to pin the message format: the speaker
        // count, then the uids, then the volumes, then the total. With an empty array, only the
        // count and the total remain, giving "0 0".
        AndroidRtcEngineEventHandler handler = new AndroidRtcEngineEventHandler();
        handler.onAudioVolumeIndication(new AudioVolumeInfo[] { speaker(7, 30), speaker(9, 60) }, 90);
        handler.onAudioVolumeIndication(new AudioVolumeInfo[0], 0);
        assertEquals(List.of("AgoraWrapper.onAudioVolumeIndication 2 7 9 30 60 90",
                "AgoraWrapper.onAudioVolumeIndication 0 0"), unity());
    }
}
