/*
 * Broadcasts the push action as the push service would and reads back what MessageReceiver
 * forwards to Unity: a JSON object after the prefix "SingletonManagers.MiPushRecvMessage ". push()
 * sends, delivers and parses one message. The tests then check how the fields of a message and of
 * a command result map to JSON keys.
 */
package com.ixderia.mipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The push service's part: a broadcast of the push action, which the manifest routes to MessageReceiver. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    private static JSONObject push(Serializable message) throws Exception {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Broadcasts are delivered on the main looper. Without idling it, the receiver has not run
        // and the log does not yet hold the message.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Only the last Unity line is read, so a second push in one test reads its own message. If
        // the receiver logged nothing, get(-1) throws and the test fails.
        String sent = logs.get(logs.size() - 1).msg;
        String target = "SingletonManagers.MiPushRecvMessage ";
        assertEquals(target, sent.substring(0, target.length()));
        return new JSONObject(sent.substring(target.length()));
    }

    @Test
    public void messageArrivesAsJsonWithoutItsNullFields() throws Exception {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("m1");
        message.setTitle("Hello");
        message.setContent("{\"room\":42}");
        message.setNotifyId(5);
        message.setPassThrough(1);
        JSONObject json = push(message);
        assertEquals("m1", json.getString("messageId"));
        assertEquals("Hello", json.getString("title"));
        assertEquals("{\"room\":42}", json.getString("content"));
        assertEquals(5, json.getInt("notifyId"));
        assertEquals(1, json.getInt("passThrough"));
        // messageType was never set, so the stub's int default of 0 is sent. The unset alias is
        // null and is left out of the JSON rather than written as null.
        assertEquals(0, json.getInt("messageType"));
        assertFalse(json.has("alias"));
    }

    @Test
    public void commandResultArrivesWithItsArgumentsInOrder() throws Exception {
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("set-alias");
        result.setResultCode(70000001L);
        result.setReason("busy");
        result.setCommandArguments(List.of("player", "7"));
        JSONObject json = push(result);
        assertEquals("set-alias", json.getString("command"));
        assertEquals(70000001L, json.getLong("resultCode"));
        assertEquals("busy", json.getString("reason"));
        // Arguments arrive as a JSON array that keeps the list's order.
        assertEquals("[\"player\",\"7\"]", json.getJSONArray("arguments").toString());

        // A null argument list still arrives as an empty array, not as a missing key.
        result.setCommandArguments(null);
        assertEquals(0, push(result).getJSONArray("arguments").length());
    }
}
