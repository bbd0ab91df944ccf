/*
 * Holds five strings given at construction. Each toString call builds a fresh JSON object with the
 * same five keys.
 */
package com.rentetor.bridge.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in user as the game gets it: toString is the JSON sent with LoginCallback.
 */
public class LoginResult {
    private String uid;
    private String userName;
    private String pid;
    private String token;
    private String ext;

    public LoginResult(String uid, String userName, String pid, String token, String ext) {
        this.uid = uid;
        this.userName = userName;
        this.pid = pid;
        this.token = token;
        this.ext = ext;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // JSONObject.put drops a key whose value is null, so for example a null ext leaves "ext"
        // out of the text.
        try {
            json.put("uid", uid);
            json.put("userName", userName);
            json.put("pid", pid);
            json.put("token", token);
            json.put("ext", ext);
        } catch (JSONException e) {
            // On an error, the partly filled object is still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
