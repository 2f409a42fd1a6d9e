/*
 * Stand-in for WeChat's sign-in exchange (api.weixin.qq.com, a sign-in service that can't be had here):
 * sns/oauth2/access_token turns an auth code into an openid in WeChat's reply shape. The openid is made
 * from the code, so one code always gives the same openid and two codes two openids.
 */
package backend;

import com.google.gson.JsonObject;

class WechatRoutes {

    static void register(BackendServer server) {
        server.route("sns/oauth2/access_token", request -> {
            String code = request.param("code");
            JsonObject reply = new JsonObject();
            if (code.isEmpty()) {
                reply.addProperty("errcode", 41008);
                reply.addProperty("errmsg", "missing code");
                return reply;
            }
            // No expires_in, refresh_token or scope, unlike WeChat's reply.
            reply.addProperty("access_token", BackendServer.md5("access_token:" + code));
            reply.addProperty("openid", "o" + BackendServer.md5("openid:" + code));
            return reply;
        });
    }
}
