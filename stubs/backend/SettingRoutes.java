/*
 * Part of the stand-in for the app's backend server (see BackendServer): the settings screen's
 * account actions (partnership application, a technician leaving the merchant, a merchant's
 * deregistration). The settings screen reads its WeChat binding and service line from
 * technician_interfaces/index/index and business_interfaces/my/index (ProfileRoutes, BusinessRoutes).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SettingRoutes {

    static void register(BackendServer server) {
        // A technician applies to become a partner: the application is kept on the record.
        server.route("technician_interfaces/index/partnership", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("用户不存在");
            }
            technician.addProperty("partnership", 1);
            return BackendServer.ok("申请已提交", null);
        });

        // The technician leaves the merchant (from the technician's settings, or the merchant's
        // technician list): the record is kept, with no merchant.
        server.route("technician_interfaces/my/remove_technician", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("用户不存在");
            }
            if (!technician.has("business_id") || technician.get("business_id").getAsInt() == 0) {
                return BackendServer.fail("该技师未加入工商户");
            }
            technician.addProperty("business_id", 0);
            return BackendServer.ok("移除成功", null);
        });

        // The merchant deregisters: the account goes, and its technicians have no merchant any more.
        server.route("business_interfaces/my/zhuxiao", request -> {
            JsonObject business = server.find("businesses", "business_id", request.param("business_id"));
            if (business == null) {
                return BackendServer.fail("商户不存在");
            }
            server.list("businesses").remove(business);
            for (JsonElement element : server.list("technicians")) {
                JsonObject technician = element.getAsJsonObject();
                if (technician.has("business_id") && technician.get("business_id").getAsString().equals(request.param("business_id"))) {
                    technician.addProperty("business_id", 0);
                }
            }
            return BackendServer.ok("注销成功", null);
        });
    }
}
