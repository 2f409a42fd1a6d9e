/*
 * Part of the stand-in for the app's backend server (see BackendServer): the technician's wallet.
 * Earnings and deductions ("earnings"), withdrawals ("withdrawals"), tips ("rewards") and the
 * invite-and-share figures. Records of a merchant's commission sit in the same lists with owner
 * "business"; here only owner "technician" counts.
 *
 * Earnings kinds: "project" and "fare" (the technician's own orders, search_type 1 and 2), "invite"
 * (a share of the orders of a technician they invited, son_technician_id) with get_money; the
 * deductions "stored_value" and "channel" (technician_kou type 1 and 2) with kou_money.
 * The balance (yong) is the settled earnings less the deductions and the withdrawals that did not
 * fail (status 1 under way, 2 paid, 3 failed); earnings not yet settled are the amount in settlement.
 */
package backend;

import static backend.BackendServer.text;
import static backend.BackendServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class WalletRoutes {

    static final String OWNER = "technician";
    static final List<String> EARNING_KINDS = Arrays.asList("project", "fare", "invite");
    static final List<String> DEDUCTION_KINDS = Arrays.asList("stored_value", "channel");

    static void register(BackendServer server) {

        // 钱包（不带 search_type：项目与车费的逐单收益）与项目收益 / 车费收益（search_type 1 / 2）
        server.route("technician_interfaces/my_earnings/earnings_list", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            String id = technician.get("technician_id").getAsString();
            int searchType = request.intParam("search_type", 0);
            List<String> kinds = searchType == 1 ? Arrays.asList("project")
                    : searchType == 2 ? Arrays.asList("fare") : Arrays.asList("project", "fare");
            JsonObject data = new JsonObject();
            data.addProperty("yong", balance(server, id).toPlainString());
            data.addProperty("accounting_center", inSettlement(server, id).toPlainString());
            data.add("earnings_data", BackendServer.pageOf(rows(server, id, kinds), request.intParam("page", 1)));
            return BackendServer.ok(data);
        });

        // 分享收益：邀请的技师下单带来的收益
        server.route("technician_interfaces/my_earnings/check_my_earnings", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            JsonArray rows = rows(server, technician.get("technician_id").getAsString(), Arrays.asList("invite"));
            for (JsonElement row : rows) {
                JsonObject item = row.getAsJsonObject();
                JsonObject son = server.find("technicians", "technician_id", item.get("son_technician_id").getAsString());
                item.addProperty("username", son == null ? null : text(son, "nickname"));
                item.addProperty("xia_time", text(item, "create_time"));
            }
            return BackendServer.ok(BackendServer.pageOf(rows, request.intParam("page", 1)));
        });

        // 储值扣款（type 1）、渠道扣款（type 2）
        server.route("technician_interfaces/technician_kou/index", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            int type = request.intParam("type", 0);
            if (type != 1 && type != 2) {
                return BackendServer.fail("扣款类型有误");
            }
            JsonArray rows = rows(server, technician.get("technician_id").getAsString(),
                    Arrays.asList(DEDUCTION_KINDS.get(type - 1)));
            return BackendServer.ok(BackendServer.pageOf(rows, request.intParam("page", 1)));
        });

        server.route("technician_interfaces/my_earnings/get_withdraw_data", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            BigDecimal balance = balance(server, technician.get("technician_id").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("yong", balance.toPlainString());
            data.addProperty("web_withdraw_description", text(technician, "withdraw_description"));
            // 1 可以提现，2 没有可提现的收益
            data.addProperty("is_can_withdraw", balance.signum() > 0 ? 1 : 2);
            return BackendServer.ok(data);
        });

        // 提现：type 1 支付宝（需姓名与账号），2 微信
        server.route("technician_interfaces/my_earnings/post_withdraw", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            String id = technician.get("technician_id").getAsString();
            BigDecimal money;
            try {
                money = new BigDecimal(request.param("money").trim()).setScale(2, RoundingMode.HALF_UP);
            } catch (NumberFormatException e) {
                return BackendServer.fail("提现金额有误");
            }
            int type = request.intParam("type", 0);
            if (money.signum() <= 0) {
                return BackendServer.fail("提现金额有误");
            } else if (money.compareTo(balance(server, id)) > 0) {
                return BackendServer.fail("提现金额超出当前收益");
            } else if (type != 1 && type != 2) {
                return BackendServer.fail("请选择提现方式");
            } else if (type == 1 && (request.param("truename").trim().isEmpty() || request.param("account").trim().isEmpty())) {
                return BackendServer.fail("请填写支付宝姓名和账号");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", server.nextId("withdrawals", "id"));
            withdrawal.addProperty("owner", OWNER);
            withdrawal.addProperty("technician_id", technician.get("technician_id").getAsInt());
            withdrawal.addProperty("money", money.toPlainString());
            withdrawal.addProperty("type", type);
            withdrawal.addProperty("truename", type == 1 ? request.param("truename").trim() : "");
            withdrawal.addProperty("account", type == 1 ? request.param("account").trim() : "");
            withdrawal.addProperty("status", 1);
            withdrawal.addProperty("create_time", now());
            server.list("withdrawals").add(withdrawal);
            return BackendServer.ok("成功", null);
        });

        server.route("technician_interfaces/my_earnings/withdraw_list", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject withdrawal : withdrawals(server, technician.get("technician_id").getAsString())) {
                JsonObject row = new JsonObject();
                row.add("id", withdrawal.get("id"));
                row.addProperty("money", new BigDecimal(withdrawal.get("money").getAsString()));
                row.add("status", withdrawal.get("status"));
                row.add("create_time", withdrawal.get("create_time"));
                rows.add(row);
            }
            return BackendServer.ok(BackendServer.pageOf(rows, request.intParam("page", 1)));
        });

        // 打赏记录
        server.route("interfaces/Dashang/order_list", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            String id = technician.get("technician_id").getAsString();
            JsonArray rows = new JsonArray();
            JsonArray rewards = server.list("rewards");
            for (int i = rewards.size() - 1; i >= 0; i--) {
                JsonObject reward = rewards.get(i).getAsJsonObject();
                if (reward.get("technician_id").getAsString().equals(id)) {
                    rows.add(reward.deepCopy());
                }
            }
            return BackendServer.ok(BackendServer.pageOf(rows, request.intParam("page", 1)));
        });

        server.route("interfaces/dashang/delete_log", request -> {
            JsonObject reward = server.find("rewards", "log_id", request.param("log_id"));
            if (reward == null) {
                return BackendServer.fail("记录不存在");
            }
            server.list("rewards").remove(reward);
            return BackendServer.ok("删除成功", null);
        });

        // 分享：分享图、链接、说明，分享收益、邀请人数与分成比例
        server.route("technician_interfaces/my/share_get_money", request -> {
            JsonObject technician = server.technician(request);
            if (technician == null) {
                return BackendServer.fail("技师不存在");
            }
            String id = technician.get("technician_id").getAsString();
            int sons = 0;
            for (JsonElement element : server.list("technicians")) {
                JsonObject other = element.getAsJsonObject();
                if (other.has("parent_id") && other.get("parent_id").getAsString().equals(id)) {
                    sons++;
                }
            }
            BigDecimal inviteMoney = BigDecimal.ZERO.setScale(2);
            for (JsonObject earning : records(server, id, Arrays.asList("invite"))) {
                inviteMoney = inviteMoney.add(new BigDecimal(earning.get("get_money").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.addProperty("son_count", String.valueOf(sons));
            data.addProperty("bi", text(technician, "invite_rate"));
            data.addProperty("yong", inviteMoney.toPlainString());
            data.addProperty("share_description", text(technician, "share_description"));
            data.addProperty("share_img", text(technician, "share_img"));
            data.addProperty("share_url", BackendServer.HOST + "interfaces/share/register?pid=" + id);
            return BackendServer.ok(data);
        });
    }

    /** The technician's records of those kinds, newest first. */
    static List<JsonObject> records(BackendServer server, String technicianId, List<String> kinds) {
        List<JsonObject> records = new ArrayList<>();
        JsonArray earnings = server.list("earnings");
        for (int i = earnings.size() - 1; i >= 0; i--) {
            JsonObject earning = earnings.get(i).getAsJsonObject();
            if (OWNER.equals(text(earning, "owner")) && earning.get("technician_id").getAsString().equals(technicianId)
                    && kinds.contains(text(earning, "kind"))) {
                records.add(earning);
            }
        }
        return records;
    }

    /** The records as list rows (the fields of the app's EarningsItem and its kin). */
    static JsonArray rows(BackendServer server, String technicianId, List<String> kinds) {
        JsonArray rows = new JsonArray();
        for (JsonObject earning : records(server, technicianId, kinds)) {
            rows.add(earning.deepCopy());
        }
        return rows;
    }

    /** The technician's withdrawals, newest first. */
    static List<JsonObject> withdrawals(BackendServer server, String technicianId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray withdrawals = server.list("withdrawals");
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            JsonObject withdrawal = withdrawals.get(i).getAsJsonObject();
            if (OWNER.equals(text(withdrawal, "owner")) && withdrawal.get("technician_id").getAsString().equals(technicianId)) {
                list.add(withdrawal);
            }
        }
        return list;
    }

    /** Settled earnings, less deductions and the withdrawals that did not fail. */
    static BigDecimal balance(BackendServer server, String technicianId) {
        BigDecimal balance = BigDecimal.ZERO.setScale(2);
        for (JsonObject earning : records(server, technicianId, EARNING_KINDS)) {
            if (settled(earning)) {
                balance = balance.add(new BigDecimal(earning.get("get_money").getAsString()));
            }
        }
        for (JsonObject deduction : records(server, technicianId, DEDUCTION_KINDS)) {
            balance = balance.subtract(new BigDecimal(deduction.get("kou_money").getAsString()));
        }
        for (JsonObject withdrawal : withdrawals(server, technicianId)) {
            if (withdrawal.get("status").getAsInt() != 3) {
                balance = balance.subtract(new BigDecimal(withdrawal.get("money").getAsString()));
            }
        }
        return balance;
    }

    /** Earnings not yet settled. */
    static BigDecimal inSettlement(BackendServer server, String technicianId) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject earning : records(server, technicianId, EARNING_KINDS)) {
            if (!settled(earning)) {
                sum = sum.add(new BigDecimal(earning.get("get_money").getAsString()));
            }
        }
        return sum;
    }

    /** Earnings are settled unless marked "settled": false. */
    static boolean settled(JsonObject earning) {
        return !earning.has("settled") || earning.get("settled").getAsBoolean();
    }
}
