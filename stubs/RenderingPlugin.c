/*
 * Stand-in for the native rendering plugin: no renderer runs here. It holds AgoraWrapper's native
 * methods: the engine's callbacks go on to Unity as UnityPlayer.UnitySendMessage("AgoraWrapper",
 * <callback>, <its values as text>), and the plugin takes any engine handle but 0.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static void send(JNIEnv *env, const char *callback, const char *values)
{
    jclass player = (*env)->FindClass(env, "com/unity3d/player/UnityPlayer");
    jmethodID sendMessage = (*env)->GetStaticMethodID(env, player, "UnitySendMessage",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, player, sendMessage, (*env)->NewStringUTF(env, "AgoraWrapper"),
        (*env)->NewStringUTF(env, callback), (*env)->NewStringUTF(env, values));
}

static void sendCode(JNIEnv *env, const char *callback, jint code)
{
    char values[16];
    snprintf(values, sizeof values, "%d", (int) code);
    send(env, callback, values);
}

JNIEXPORT void JNICALL Java_com_ixderia_Agora_AgoraWrapper_onError(JNIEnv *env, jclass cls, jint err)
{
    sendCode(env, "onError", err);
}

JNIEXPORT void JNICALL Java_com_ixderia_Agora_AgoraWrapper_onWarning(JNIEnv *env, jclass cls, jint warn)
{
    sendCode(env, "onWarning", warn);
}

/* Values: the speaker count, every uid, every volume, then the total volume, space separated. */
JNIEXPORT void JNICALL Java_com_ixderia_Agora_AgoraWrapper_onAudioVolumeIndication(JNIEnv *env, jclass cls,
    jint count, jintArray uids, jintArray volumes, jint totalVolume)
{
    jint *arrays[2] = { (*env)->GetIntArrayElements(env, uids, NULL), (*env)->GetIntArrayElements(env, volumes, NULL) };
    char *values = malloc(12 * (2 * (size_t) count + 2));
    int length = sprintf(values, "%d", (int) count);
    for (int a = 0; a < 2; a++)
        for (jint i = 0; i < count; i++)
            length += sprintf(values + length, " %d", (int) arrays[a][i]);
    sprintf(values + length, " %d", (int) totalVolume);
    (*env)->ReleaseIntArrayElements(env, uids, arrays[0], JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, volumes, arrays[1], JNI_ABORT);
    send(env, "onAudioVolumeIndication", values);
    free(values);
}

JNIEXPORT jint JNICALL Java_com_ixderia_Agora_AgoraWrapper_nativeLoadPlugin(JNIEnv *env, jclass cls, jlong handle)
{
    return handle ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_ixderia_Agora_AgoraWrapper_nativeUnloadPlugin(JNIEnv *env, jclass cls, jlong handle)
{
    return handle ? 0 : -1;
}
