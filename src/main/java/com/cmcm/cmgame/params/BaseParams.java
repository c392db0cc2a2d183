/*
 * Holds a JSON object that subclasses fill; the base form serializes it unchanged.
 */
package com.cmcm.cmgame.params;

import com.google.gson.JsonObject;

public class BaseParams {
    protected JsonObject params;

    public BaseParams() {
        params = new JsonObject();
    }

    public String toJsonString() {
        return params.toString();
    }

}
