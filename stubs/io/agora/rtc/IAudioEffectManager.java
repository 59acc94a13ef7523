package io.agora.rtc;

/**
 * Stand-in for the voice engine's sound effect manager, as RtcEngine's stand-in gives it.
 */
public interface IAudioEffectManager {
    int playEffect(int soundId, String filePath, boolean loop, double pitch, double pan, double gain);

    int stopAllEffects();

    int pauseAllEffects();

    int resumeAllEffects();

    int setEffectsVolume(int volume);
}
