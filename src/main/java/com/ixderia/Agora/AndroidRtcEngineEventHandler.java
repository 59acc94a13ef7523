/*
 * Forwards the engine's warnings, errors and speaker volume reports to the native callbacks on
 * AgoraWrapper; AgoraInitializeEngine registers it as the engine's event handler.
 */
package com.ixderia.Agora;

import io.agora.rtc.IRtcEngineEventHandler;

public class AndroidRtcEngineEventHandler extends IRtcEngineEventHandler {
    @Override
	public void onWarning(int wErr) {
		AgoraWrapper.onWarning(wErr);
	}

	@Override
	public void onError(int err) {
		AgoraWrapper.onError(err);
	}

	@Override
	public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume)
	{
		// Splits each speaker record into two parallel arrays. An empty speakers array gives two
		// empty arrays and a count of zero.
		int[] uids = new int[speakers.length];
		int[] volumes = new int[speakers.length];
		for (int i = 0; i < speakers.length; i++)
		{
			uids[i] = speakers[i].uid;
			volumes[i] = speakers[i].volume;
		}

		AgoraWrapper.onAudioVolumeIndication(speakers.length, uids, volumes, totalVolume);
	}
}
