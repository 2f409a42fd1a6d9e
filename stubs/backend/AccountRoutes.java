/*
 * Part of the stand-in for the app's backend server (see BackendServer): the accounts of both roles
 * (login, SMS codes, password reset, the bound phone, the merchant's detail fields and password) and the
 * agreement and info pages.
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

class AccountRoutes {

    /** The server's private key, kept out of the app: the app encrypts the phone numbers it sends for SMS codes with its public key. */
    private static final String PRIVATE_KEY = "stubs/backend/pkcs8_rsa_private_key.pem";

    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        // One login for both roles: type 1 is a technician, 2 a merchant; the password comes as md5(md5(text)).
        server.route("technician_interfaces/auth/login", request -> {
            String role = request.intParam("type", 1) == 2 ? "business" : "technician";
            JsonObject account = server.find(role.equals("business") ? "businesses" : "technicians",
                    "mobile", request.param("username"));
            if (account == null) {
                return BackendServer.fail("账号不存在");
            }
            if (!account.get("password").getAsString().equals(request.param("password"))) {
                return BackendServer.fail("密码错误");
            }
            JsonObject data = new JsonObject();
            data.add(role + "_id", account.get(role + "_id"));
            data.add(role + "_state", account.get(role + "_state"));
            return BackendServer.ok("登录成功", data);
        });
        // The SMS gateway is a device: the code is kept in smsCodes and logged here.
        server.route("interfaces/auth/an_longcai_send", request -> {
            String phone = decrypt(request.param("param"));
            if (phone == null || !phone.matches("1\\d{10}")) {
                return BackendServer.fail("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.smsCodes.put(phone, code);
            System.out.println("SMS gateway: to " + phone + ", code " + code);
            return BackendServer.ok("下发成功", null);
        });
        server.route("technician_interfaces/auth/setNewPassWord", request -> setNewPassword(server, "technicians", request));
        server.route("business_interfaces/auth/setNewPassWord", request -> setNewPassword(server, "businesses", request));
        // The merchant's detail fields (a technician's are set by ProfileRoutes).
        server.route("business_interfaces/my/update_detail", request -> {
            JsonObject business = server.find("businesses", "business_id", request.param("business_id"));
            if (business == null) {
                return BackendServer.fail("账号不存在");
            }
            for (Map.Entry<String, String> field : request.params.entrySet()) {
                if (field.getKey().equals("password")) {
                    business.addProperty("password", hash(field.getValue()));
                } else if (!field.getKey().equals("business_id")) {
                    business.addProperty(field.getKey(), field.getValue());
                }
            }
            return BackendServer.ok("修改成功", null);
        });
        // A technician's new phone: the codes sent to the old and to the new number must both match.
        server.route("technician_interfaces/index/update_username", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("账号不存在");
            }
            String oldMobile = request.param("old_mobile");
            String newMobile = request.param("new_mobile");
            if (!technician.get("mobile").getAsString().equals(oldMobile)) {
                return BackendServer.fail("原手机号不正确");
            }
            if (!codeMatches(server, oldMobile, request.param("old_mobile_sms"))
                    || !codeMatches(server, newMobile, request.param("new_mobile_sms"))) {
                return BackendServer.fail("验证码错误");
            }
            if (server.find("technicians", "mobile", newMobile) != null) {
                return BackendServer.fail("该手机号已被绑定");
            }
            server.smsCodes.remove(oldMobile);
            server.smsCodes.remove(newMobile);
            technician.addProperty("mobile", newMobile);
            return BackendServer.ok("修改成功", null);
        });
        // The pages by id from the "pages" list (agreements, privacy, about, order notice, rules, sharing), as plain HTML.
        server.route("interfaces/info/index", request -> {
            JsonObject page = server.find("pages", "id", request.param("id"));
            if (page == null) {
                return null;
            }
            String title = page.get("title").getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + page.get("content").getAsString() + "</body></html>";
        });
    }

    /** A forgotten password: the code sent to the account's phone must match; the new password comes as text. */
    private static JsonObject setNewPassword(BackendServer server, String accounts, BackendServer.Request request) {
        String mobile = request.param("mobile");
        JsonObject account = server.find(accounts, "mobile", mobile);
        if (account == null) {
            return BackendServer.fail("账号不存在");
        }
        if (!codeMatches(server, mobile, request.param("sms_code"))) {
            return BackendServer.fail("验证码错误");
        }
        server.smsCodes.remove(mobile);
        account.addProperty("password", hash(request.param("password")));
        return BackendServer.ok("修改成功", null);
    }

    private static boolean codeMatches(BackendServer server, String phone, String code) {
        return !code.isEmpty() && code.equals(server.smsCodes.get(phone));
    }

    /** md5(md5(text)) in lower-case hex: the form LoginActivity sends. */
    static String hash(String text) {
        return BackendServer.md5(BackendServer.md5(text));
    }

    /** The text the app encrypted with SecretRSA (RSA, PKCS#1 padding, Base64), or null if it does not decrypt. */
    private static String decrypt(String param) {
        try {
            String key = Files.readAllLines(Paths.get(PRIVATE_KEY)).stream()
                    .filter(line -> !line.startsWith("-")).map(String::trim).collect(Collectors.joining());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(param)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
