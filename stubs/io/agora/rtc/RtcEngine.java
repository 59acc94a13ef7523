/*
 * Keeps only the joined flag and uid that the volume indication reads. Unlike the Agora engine, it
 * sends that indication once, during the call, rather than every interval milliseconds.
 */
package io.agora.rtc;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the voice and video engine, with no audio, video or network. Calls succeed with 0;
 * an empty channel name or a volume outside the engine's range is refused with -2 and reported to
 * the handler as error 2 (invalid argument). A mixing file that cannot be opened is reported as
 * warning 701, and a volume indication reports the one speaker known here, the local user, at
 * volume 0.
 */
public class RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int WARN_AUDIO_MIXING_OPEN_ERROR = 701;

    private final IRtcEngineEventHandler handler;
    private boolean inChannel = false;
    private int localUid = 0;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new Exception("invalid app id");
        }
        return new RtcEngine(handler);
    }

    /** Nothing to release: this stand-in holds no native resources. */
    public static void destroy() {
    }

    public long getNativeHandle() {
        // This value is derived from the object's identity, not the address of a native engine as
        // the Agora SDK returns.
        return 1L + System.identityHashCode(this);
    }

    private int refuse() {
        handler.onError(ERR_INVALID_ARGUMENT);
        return -2;
    }

    private int volume(double volume, int max) {
        return volume < 0 || volume > max ? refuse() : 0;
    }

    public int setChannelProfile(int profile) { return 0; }

    public int setClientRole(int role, String permissionKey) { return 0; }

    public int enableVideo() { return 0; }

    public int disableVideo() { return 0; }

    public int enableAudio() { return 0; }

    public int disableAudio() { return 0; }

    public int enableAudioVolumeIndication(int interval, int smooth) {
        if (interval > 0 && inChannel) {
            IRtcEngineEventHandler.AudioVolumeInfo speaker = new IRtcEngineEventHandler.AudioVolumeInfo();
            speaker.uid = localUid;
            handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[] { speaker }, 0);
        }
        return 0;
    }

    public int setVideoProfile(int profile, boolean swapWidthAndHeight) { return 0; }

    public int enableDualStreamMode(boolean enabled) { return 0; }

    public int setRemoteVideoStreamType(int uid, int streamType) { return 0; }

    public int startPreview() { return 0; }

    public int stopPreview() { return 0; }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channelName == null || channelName.isEmpty()) {
            return refuse();
        }
        inChannel = true;
        localUid = uid;
        return 0;
    }

    public int leaveChannel() {
        inChannel = false;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) { return 0; }

    public int muteLocalVideoStream(boolean muted) { return 0; }

    public int muteAllRemoteVideoStreams(boolean muted) { return 0; }

    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }

    public int adjustRecordingSignalVolume(int volume) { return volume(volume, 400); }

    public int adjustPlaybackSignalVolume(int volume) { return volume(volume, 400); }

    public int setEnableSpeakerphone(boolean enabled) { return 0; }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { return 0; }

    public int startAudioRecording(String filePath, int quality) { return 0; }

    public int stopAudioRecording() { return 0; }

    public int setLogFile(String filePath) { return 0; }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (!new File(filePath).isFile()) {
            handler.onWarning(WARN_AUDIO_MIXING_OPEN_ERROR);
        }
        return 0;
    }

    public int stopAudioMixing() { return 0; }

    public int pauseAudioMixing() { return 0; }

    public int resumeAudioMixing() { return 0; }

    public int adjustAudioMixingVolume(int volume) { return volume(volume, 100); }

    public int startEchoTest() { return 0; }

    public int stopEchoTest() { return 0; }

    public IAudioEffectManager getAudioEffectManager() {
        return new IAudioEffectManager() {
            public int playEffect(int soundId, String filePath, boolean loop, double pitch, double pan, double gain) {
                return volume(gain, 100);
            }

            public int stopAllEffects() { return 0; }

            public int pauseAllEffects() { return 0; }

            public int resumeAllEffects() { return 0; }

            public int setEffectsVolume(int volume) { return volume(volume, 100); }
        };
    }
}
