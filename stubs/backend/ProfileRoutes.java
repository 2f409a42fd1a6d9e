/*
 * Part of the stand-in for the app's backend server (see BackendServer): the technician's own record
 * (index/index, update_detail), the real-name check, the certificates and the image uploads.
 */
package backend;

import static backend.BackendServer.text;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class ProfileRoutes {


    static void register(BackendServer server) {
        // The technician's info: the record itself (without the password), plus the nickname, the WeChat
        // binding, the service line and the three certificates (platform, merchant, technician).
        server.route("technician_interfaces/index/index", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonObject info = technician.deepCopy();
            info.remove("password");
            info.add("id", technician.get("technician_id"));
            info.add("truename", technician.get("nickname"));
            info.addProperty("is_bind_wechat", text(technician, "openid").isEmpty() ? 0 : 1);
            info.addProperty("hot_mobile", text(technician, "hotline"));
            JsonObject business = server.find("businesses", "business_id", text(technician, "business_id"));
            info.addProperty("business_competency", business == null ? "" : text(business, "business_competency"));
            info.addProperty("config_competency", text(server.state.getAsJsonObject("certificates"), "config_competency"));
            return BackendServer.ok(info);
        });

        // Every field a caller sends goes onto the record; the nickname is kept as "nickname", a new
        // password in the form login compares (md5 of md5).
        server.route("technician_interfaces/index/update_detail", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("用户不存在");
            }
            for (Map.Entry<String, String> field : request.params.entrySet()) {
                switch (field.getKey()) {
                    case "technician_id":
                        break;
                    case "truename":
                        technician.addProperty("nickname", field.getValue());
                        break;
                    case "password":
                        technician.addProperty("password", AccountRoutes.hash(field.getValue()));
                        break;
                    default:
                        technician.addProperty(field.getKey(), field.getValue());
                }
            }
            return BackendServer.ok("修改成功", null);
        });

        // Real-name check: a name, and an ID number whose check digit is right.
        server.route("technician_interfaces/my/real_name_api", request -> {
            if (request.param("name").trim().isEmpty()) {
                return BackendServer.fail("请填写真实姓名");
            }
            if (!isIdNumber(request.param("id_card_number").trim().toUpperCase())) {
                return BackendServer.fail("身份证号码有误");
            }
            return BackendServer.ok("认证成功", null);
        });

        // Image uploads (plain and watermark): images only; replies code 0 with the stored file's
        // path (url) and full address (view_url).
        BackendServer.Route upload = request -> {
            if (request.files.isEmpty()) {
                return BackendServer.fail("请选择图片");
            }
            Map.Entry<String, byte[]> file = request.files.entrySet().iterator().next();
            if (!isImage(file.getValue())) {
                return BackendServer.fail("只能上传图片");
            }
            String viewUrl = server.store(file.getKey(), file.getValue());
            JsonObject reply = BackendServer.reply(0, "上传成功", null);
            reply.addProperty("url", viewUrl.substring(BackendServer.HOST.length()));
            reply.addProperty("view_url", viewUrl);
            return reply;
        };
        server.route("technician_interfaces/image/app_upload", upload);
        server.route("technician_interfaces/image/water_upload", upload);
    }

    /** An 18-character ID number: 17 digits and the weighted check character (GB 11643). */
    private static boolean isIdNumber(String number) {
        if (!number.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    /** Tells an image by its header: JPEG, PNG, GIF, BMP, WEBP. */
    private static boolean isImage(byte[] content) {
        String head = new String(content, 0, Math.min(content.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("\u0089PNG") || head.startsWith("GIF8")
                || head.startsWith("BM") || head.startsWith("RIFF") && head.endsWith("WEBP");
    }
}
