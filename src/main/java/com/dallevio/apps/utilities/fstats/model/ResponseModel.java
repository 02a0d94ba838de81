/*
 * Gson target for the API reply. The top-level uv object is mapped into UV, whose data and success
 * members stay as raw JsonElements for callers to cast and inspect. Members absent from the reply
 * are left null.
 */
package com.dallevio.apps.utilities.fstats.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseModel {

    @SerializedName("uv")
    @Expose
    private UV response;

    public UV getResponse() {
        return response;
    }

    public void setResponse(UV response) {
        this.response = response;
    }

    /**
     * Holds the two unparsed members, so callers decide their concrete JSON type at runtime.
     */
    public class UV {

        @SerializedName("data")
        private JsonElement data;

        @SerializedName("success")
        private JsonElement success;

        public JsonElement getData() {
            return data;
        }

        public JsonElement getSuccess() {
            return success;
        }

        public void setData(JsonElement data) {
            this.data = data;
        }

        public void setSuccess(JsonElement success) {
            this.success = success;
        }
    }
}
