package com.ixderia.Agora;

import com.unity3d.player.UnityPlayer;

import io.agora.rtc.RtcEngine;
import io.agora.videoprp.AgoraYuvEnhancer;

/**
 * Static facade called from Unity that holds a single engine in pEngine. Every engine call returns
 * -1 until AgoraInitializeEngine succeeds. Any other return value comes straight from the engine.
 */
public class AgoraWrapper extends Thread {
	static {
		// Loaded in the static initializer so the native methods below are bound on first access
		// to the class, before any engine callback can reach them.
		System.loadLibrary("RenderingPlugin");
	}

	/**
	 * Shared by every call. Null means not yet initialized, creation failed, or the engine was
	 * closed.
	 */
	private static RtcEngine pEngine = null;

	public static native void onError(int err);

	public static native void onWarning(int wErr);

	/**
	 * speakerDetected is the length of alluids and allvolume. The two arrays are parallel, so
	 * index i is one speaker.
	 */
	public static native void onAudioVolumeIndication(int speakerDetected, int[] alluids, int[] allvolume, int totalVolume);

	/**
	 * Initialize Engine with engine kit Called from Unity Programe Please check
	 * result And return if result is wrong
	 * 
	 * @param appid
	 *            Your Agora App ID
	 * @return zero - Success, 1 Creation failed, -2 AppId Error
	 */
	public static int AgoraInitializeEngine(String appid) {
		// A null app id returns -2 without touching pEngine, so any existing engine stays in
		// place.
		if (appid == null)
			return -2;
		try {
			pEngine = RtcEngine.create(UnityPlayer.currentActivity.getApplicationContext(), appid, new AndroidRtcEngineEventHandler());
			return 0;
		} catch (Exception e) {
			// A failed creation leaves the wrapper uninitialized, so later calls return -1 rather
			// than reaching a partly built engine.
			pEngine = null;
			return 1;
		}
	}

	/**
	 * Close and release the engine
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraCloseEngine() {
		if (pEngine == null) {
			return -1;
		}
		// destroy is static on RtcEngine. Clearing pEngine afterwards makes later calls return -1
		// until the engine is initialized again.
		RtcEngine.destroy();
		pEngine = null;
		return 0;
	}

	public static native int nativeLoadPlugin(long nativeHandle);

	public static native int nativeUnloadPlugin(long nativeHandle);

	/**
	 * Load plugin and prepare for video integrating
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraLoadPlugin() {
		if (pEngine == null)
			return -1;

		// Passes the engine's native handle so the plugin works on this same engine instance.
		return nativeLoadPlugin(pEngine.getNativeHandle());
	}

	/**
	 * Unload plugin
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraUnloadPlugin() {
		if (pEngine == null)
			return -1;

		return nativeUnloadPlugin(pEngine.getNativeHandle());
	}

	/**
	 * Set channel profile
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraSetChannelProfile(int profile) {
		if (pEngine == null)
			return -1;

		return pEngine.setChannelProfile(profile);
	}

	/**
	 * Set client role as audience or broadcaster
	 * 
	 * @param role
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraSetClientRole(int role) {
		if (pEngine == null)
			return -1;

		return pEngine.setClientRole(role, null);
	}

	/**
	 * Enable and disable video
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraEnableVideo() {
		if (pEngine == null)
			return -1;

		return pEngine.enableVideo();
	}

	public static int AgoraDisableVideo() {
		if (pEngine == null)
			return -1;

		return pEngine.disableVideo();
	}

	/**
	 * Enable and disable audio
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraEnableAudio() {
		if (pEngine == null)
			return -1;

		return pEngine.enableAudio();
	}

	public static int AgoraDisableAudio() {
		if (pEngine == null)
			return -1;

		return pEngine.disableAudio();
	}

	/**
	 * Enable audio volume indication with detection interval and smooth factor
	 * 
	 * @param interval
	 * @param smooth
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraEnableAudioVolumeIndication(int interval, int smooth) {
		if (pEngine == null)
			return -1;

		return pEngine.enableAudioVolumeIndication(interval, smooth);
	}

	/**
	 * Set Video profile
	 * 
	 * @param profile
	 * @param swapWidthAndHeight
	 *            whether to swap width and height
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraSetVideoProfile(int profile, boolean swapWidthAndHeight) {
		if (pEngine == null)
			return -1;

		return pEngine.setVideoProfile(profile, swapWidthAndHeight);
	}

	/**
	 * Enable Dual Stream Mode. Dual Stream stream will involve two different
	 * stream high quality and low quality stream, you can choose which one you
	 * will display in ui
	 * 
	 * @param enabled
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraEnableDualStreamMode(boolean enabled) {
		if (pEngine == null)
			return -1;

		return pEngine.enableDualStreamMode(enabled);
	}

	/**
	 * Set remote stream what quality you want to display
	 * 
	 * @param uid
	 * @param streamtype
	 *            0 - high quality, 1 - low quality
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraSetRemoteStreamType(int uid, int streamtype) {
		if (pEngine == null)
			return -1;

		return pEngine.setRemoteVideoStreamType(uid, streamtype);
	}

	/**
	 * Start or stop, preview
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraStartPreview() {
		if (pEngine == null)
			return -1;

		return pEngine.startPreview();
	}

	public static int AgoraStopPreview() {
		if (pEngine == null)
			return -1;

		return pEngine.stopPreview();
	}

	/**
	 * Join a channel
	 * 
	 * @param channel
	 *            channel name
	 * @param uid
	 *            user id
	 * @return zero - Success, -1 Not initialized, -2 channel is null
	 */
	public static int AgoraJoinChannel(String channel, int uid) {
		// The argument is checked before the engine, so a null channel returns -2 even when the
		// engine is not initialized.
		if (channel == null)
			return -2;

		if (pEngine == null)
			return -1;

		// Both nullable arguments are passed as null. The uid is passed through unchanged.
		return pEngine.joinChannel(null, channel, null, uid);
	}

	/**
	 * Leave a channel
	 * 
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraLeaveChannel() {
		if (pEngine == null)
			return -1;

		return pEngine.leaveChannel();
	}

	/**
	 * mute local traffic
	 * 
	 * @param mute
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraMuteLocalAudioStream(boolean mute) {
		if (pEngine == null)
			return -1;

		return pEngine.muteLocalAudioStream(mute);
	}

	public static int AgoraMuteLocalVideoStream(boolean mute) {
		if (pEngine == null)
			return -1;

		return pEngine.muteLocalVideoStream(mute);
	}

	/**
	 * mute remote traffic
	 * 
	 * @param mute
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraMuteAllRemoteVideoStreams(boolean mute) {
		if (pEngine == null)
			return -1;

		return pEngine.muteAllRemoteVideoStreams(mute);
	}

	public static int AgoraMuteAllRemoteAudioStreams(boolean mute) {
		if (pEngine == null)
			return -1;

		return pEngine.muteAllRemoteAudioStreams(mute);
	}

	/**
	 * volume control
	 * 
	 * @param volume
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraAdjustRecordingSignalVolume(int volume) {
		if (pEngine == null)
			return -1;

		return pEngine.adjustRecordingSignalVolume(volume);
	}

	public static int AgoraAdjustPlaybackSignalVolume(int volume) {
		if (pEngine == null)
			return -1;

		return pEngine.adjustPlaybackSignalVolume(volume);
	}

	/**
	 * audio route config
	 * 
	 * @param enable
	 * @return zero - Success, -1 Not initialized
	 */
	public static int AgoraSetEnableSpeakerphone(boolean enable) {
		if (pEngine == null)
			return -1;

		return pEngine.setEnableSpeakerphone(enable);
	}

	public static int AgoraSetDefaultAudioRouteToSpeakerPhone(boolean defaultToSpeaker) {
		if (pEngine == null)
			return -1;

		return pEngine.setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker);
	}

	/**
	 * Audio Recording Option
	 * 
	 * @param filepath
	 *            Save Name
	 * @param quality
	 *            Audio Quality
	 */
	public static int AgoraStartAudioRecording(String filepath, int quality) {
		// As with the other path arguments, -2 for a null path takes precedence over -1 for a
		// missing engine.
		if (filepath == null) {
			return -2;
		}

		if (pEngine == null) {
			return -1;
		}

		return pEngine.startAudioRecording(filepath, quality);
	}

	public static int AgoraStopAudioRecording() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.stopAudioRecording();
	}

	/**
	 * PATH for Logging
	 * 
	 * @param filepath
	 * 
	 */
	public static int AgoraSetLogFile(String filepath) {
		if (filepath == null) {
			return -2;
		}

		if (pEngine == null) {
			return -1;
		}

		return pEngine.setLogFile(filepath);
	}

	/**
	 * Audio Mixing Option
	 * 
	 * Notes: means local media file to microphone
	 * 
	 * @param path
	 *            The Absolute Path to File
	 * @param loopback
	 *            Include both Remote & Local or not
	 * @param replace
	 *            Replace sound from Mic or not
	 * @param cycle
	 *            Number of times to play
	 */
	public static int AgoraStartAudioMixing(String path, boolean loopback, boolean replace, int cycle) {
		if (path == null) {
			return -2;
		}

		if (pEngine == null) {
			return -1;
		}

		return pEngine.startAudioMixing(path, loopback, replace, cycle);
	}

	public static int AgoraStopAudioMixing() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.stopAudioMixing();
	}

	/**
	 * Pause and Resume audio mixing
	 * 
	 */
	public static int AgoraPauseAudioMixing() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.pauseAudioMixing();
	}

	public static int AgoraResumeAudioMixing() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.resumeAudioMixing();
	}

	/**
	 * adjust Audio Mixing volume by percentage
	 * 
	 * @param percentage
	 *            volume percentage
	 */
	public static int AgoraAdjustAudioMixingVolume(int percentage) {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.adjustAudioMixingVolume(percentage);
	}

	/**
	 * Audio Effects
	 * 
	 * Notes: means one-shot sound play
	 * 
	 * @param path
	 *            The Absolute Path to File
	 * @param loopback
	 *            Include both Remote & Local or not
	 * @param pitch
	 *            Pitch of the sound
	 * @param pan
	 *            Panning between L(-1.0) R(1.0)
	 * @param gain
	 *            Relative to Master Volume
	 */
	public static int AgoraStartEffects(int id, String path, boolean loopback, double pitch, double pan, double gain) {
		if (path == null) {
			return -2;
		}

		if (pEngine == null) {
			return -1;
		}

		return pEngine.getAudioEffectManager().playEffect(id, path, loopback, pitch, pan, gain);
	}

	/**
	 * Stop, Pause and Resume all sound effects
	 * 
	 */
	public static int AgoraStopEffects() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.getAudioEffectManager().stopAllEffects();
	}

	public static int AgoraPauseEffects() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.getAudioEffectManager().pauseAllEffects();
	}

	public static int AgoraResumeEffects() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.getAudioEffectManager().resumeAllEffects();
	}

	/**
	 * adjust Audio Effects volume by percentage
	 * 
	 * @param percentage
	 *            volume percentage
	 */
	public static int AgoraAdjustEffectsVolume(int percentage) {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.getAudioEffectManager().setEffectsVolume(percentage);
	}

	/**
	 * Independent of pEngine. It is created lazily, and neither AgoraEnhancerStop nor
	 * AgoraCloseEngine clears it.
	 */
	private static AgoraYuvEnhancer yuvEnhancer = null;

	/**
	 * Yuv enhancer start process ... to int the stream path Notes: means add
	 * beauty option to camera stream
	 * 
	 * @return 0 - succ; otherwise failed
	 */
	public static int AgoraEnhancerStart() {
		// Created once and reused on later starts. This works even when no engine is initialized.
		if (yuvEnhancer == null) {
			yuvEnhancer = new AgoraYuvEnhancer(UnityPlayer.currentActivity);
		}

		return yuvEnhancer.StartPreProcess();
	}

	/**
	 * Notes: to stop the beauty enhancement .. in process
	 * 
	 * @return 0 - succ; -1 - not started
	 */
	public static int AgoraEnhancerStop() {
		// Returns -1 only if Start was never called. After a Stop the object remains, so Set still
		// reaches it.
		if (yuvEnhancer == null) {
			return -1;
		}

		return yuvEnhancer.StopPreProcess();
	}

	/**
	 * Beauty option Enhancement
	 * 
	 * @param lightfactor
	 *            lightening factor
	 * @param skinfactor
	 *            smoothness factor
	 * @return 0 - succ; -1 - not started
	 */
	public static int AgoraEnhancerSet(float lightfactor, float skinfactor) {
		if (yuvEnhancer == null) {
			return -1;
		}

		// Smoothness is applied only if lightening returns 0. Otherwise the lightening code is
		// returned and smoothness is left unchanged.
		int ret = yuvEnhancer.SetLighteningFactor(lightfactor);
		if (ret == 0) {
			ret = yuvEnhancer.SetSmoothnessFactor(skinfactor);
		}

		return ret;
	}

	/**
	 * Start or stop the audio echo test
	 * 
	 */
	public static int AgoraStartEchoTest() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.startEchoTest();
	}

	public static int AgoraStopEchoTest() {
		if (pEngine == null) {
			return -1;
		}

		return pEngine.stopEchoTest();
	}
}
