/*
 * Exchanges the stored refresh token for a new token pair and saves it. get posts {"refreshtoken":
 * <stored refresh_token>} to /refreshtoken through AsyncPost and parses the reply into
 * RefreshTokens with Gson. It then writes the access and refresh tokens back to Settings under
 * "token" and "refresh_token", the keys the query classes read for their Authorization header.
 * Nothing is returned to the caller; the query classes call it when a reply body contains the
 * authentication-required text.
 */
package com.alvatra.toothcolor.net;

import android.content.Context;

import com.alvatra.toothcolor.R;
import com.alvatra.toothcolor.util.Settings;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshTokenQuery {

    public static void get(Context ctx){

        String url = String.format(String.format("%s/refreshtoken",ctx.getString(R.string.query_main)));

        JSONObject email_json = new JSONObject();
        try {
            email_json.put("refreshtoken", Settings.openAUTH(ctx, "refresh_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        AsyncPost post = new AsyncPost(url, ctx);
        post.addBodyString(email_json.toString());
        post.NoTpken(true);
        post.doRequest(new AsyncPost.CustomCallback() {
            @Override
            public void onSucess(final String value, int code) {


                // fromJson runs outside the try; a null value makes Gson return null, and the
                // getData call below then throws inside the try.
                RefreshTokens refreshTokens = new Gson().fromJson(value, RefreshTokens.class);

                try{

                    // Both tokens are stored only when a refresh token came back, and the access
                    // token is saved even if it is null. Any exception in here, such as a missing
                    // data object, is swallowed and the old tokens stay.
                    if(refreshTokens.getData().getRefreshToken() != null){
                        Settings.saveAUTH(ctx, "token", refreshTokens.getData().getAccessToken());
                        Settings.saveAUTH(ctx, "refresh_token", refreshTokens.getData().getRefreshToken());
                    }

                }catch (Exception e){

                }



            }

            @Override
            public void onFailure(final String value) {

            }
        });



    }

    public class Data {

        @SerializedName("accessToken")
        @Expose
        private String accessToken;
        @SerializedName("refreshToken")
        @Expose
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

    }

    /**
     * Envelope of the refresh reply; get reads only data and ignores error and errorMessage.
     */
    public class RefreshTokens {

        @SerializedName("error")
        @Expose
        private Boolean error;
        @SerializedName("errorMessage")
        @Expose
        private Object errorMessage;
        @SerializedName("data")
        @Expose
        private Data data;

        public Boolean getError() {
            return error;
        }

        public void setError(Boolean error) {
            this.error = error;
        }

        public Object getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(Object errorMessage) {
            this.errorMessage = errorMessage;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

    }

}
