package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the push SDK's result of a command, as the push service fills it in and an intent
 * carries it.
 */
public class MiPushCommandMessage implements Serializable {
    private String command, reason;
    private long resultCode;
    private List<String> commandArguments;

    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public long getResultCode() { return resultCode; }
    public void setResultCode(long resultCode) { this.resultCode = resultCode; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public List<String> getCommandArguments() { return commandArguments; }
    public void setCommandArguments(List<String> commandArguments) { this.commandArguments = commandArguments; }
}
