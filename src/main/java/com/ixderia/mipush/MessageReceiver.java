/*
 * Receives push SDK callbacks and passes each one to Unity as a JSON string, always to the same
 * GameObject method. Server messages and command results use different key sets, so the Unity side
 * can tell them apart by the keys present, for example command versus messageId.
 */
package com.ixderia.mipush;

import android.content.Context;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用MIUI推送功能时，需要将该类继承PushMessageReceiver，
 * 绑定该Receiver后，将会收到以下的操作返回。
 * 
 * 1.接收通知消息及透传消息
 * 2.命令交互接口
 *
 */
public class MessageReceiver extends PushMessageReceiver {

	// unity 回调的GameObject名称
	private static final String UNITY_CALLBACK_GAMEOBJECT_NAME = "SingletonManagers";
	
	// unity 回调指定的GameObject中的方法名
	private static final String UNITY_CALLBACK_METHOD_NAME = "MiPushRecvMessage";
	
    /**
	 * 接收服务器消息的回调。
	 * 参数message为一个MiPushMessage类的对象，是本次服务器推送的消息内容。
	 */
	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		try 
		{
			JSONObject jsonObject = new JSONObject();
			// JSONObject.put removes a key when its value is null, so message fields that are
			// absent are left out of the JSON rather than sent as null.
			jsonObject.put("alias", message.getAlias());
			jsonObject.put("category", message.getCategory());
			jsonObject.put("content", message.getContent());
			jsonObject.put("description", message.getDescription());
			jsonObject.put("messageId", message.getMessageId());
			jsonObject.put("title", message.getTitle());
			jsonObject.put("topic", message.getTopic());
			jsonObject.put("messageType", message.getMessageType());		
			jsonObject.put("notifyId", message.getNotifyId());		
			jsonObject.put("notifyType", message.getNotifyType());		
			jsonObject.put("passThrough", message.getPassThrough());
			
			// unity jsonObject.toString() 返回的是json格式
			UnityPlayer.UnitySendMessage(UNITY_CALLBACK_GAMEOBJECT_NAME, UNITY_CALLBACK_METHOD_NAME, jsonObject.toString());
		} 
		catch (JSONException e) 
		{
			// On a JSON error no Unity message is sent, so Unity receives nothing for this push.
			e.printStackTrace();
		}
	}

	/**
	 * 客户端调用MiPushClient中相关接口命令的回调。
	 * 
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message)
	{
		try 
		{			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("command", message.getCommand());
			jsonObject.put("resultCode", message.getResultCode());
			jsonObject.put("reason", message.getReason());
			
			// A null argument list still yields an empty arguments array, so that key is always
			// present.
			JSONArray jsonArray = new JSONArray();            
            List<String> arguments = message.getCommandArguments();
            if(arguments != null)
            {
            	for(String argument : arguments)
            	{
            		jsonArray.put(argument);
            	}
            }
            jsonObject.put("arguments", jsonArray);
				
			// unity jsonObject.toString() 返回的是json格式
			UnityPlayer.UnitySendMessage(UNITY_CALLBACK_GAMEOBJECT_NAME, UNITY_CALLBACK_METHOD_NAME, jsonObject.toString());
		} 
		catch (JSONException e)
		{
			// As above, a failure here drops the callback and only prints the stack trace.
			e.printStackTrace();
		}
	}
	
}
