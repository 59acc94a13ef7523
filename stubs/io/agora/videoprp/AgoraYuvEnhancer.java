package io.agora.videoprp;

import android.content.Context;

/**
 * Stand-in for the engine's beauty pre-processor: no camera stream runs here. A factor from 0 to 1
 * is taken (0); any other is refused (-2).
 */
public class AgoraYuvEnhancer {
    public AgoraYuvEnhancer(Context context) {
    }

    public int StartPreProcess() { return 0; }

    public int StopPreProcess() { return 0; }

    public int SetLighteningFactor(float factor) { return factor(factor); }

    public int SetSmoothnessFactor(float factor) { return factor(factor); }

    private static int factor(float factor) {
        return factor >= 0 && factor <= 1 ? 0 : -2;
    }
}
