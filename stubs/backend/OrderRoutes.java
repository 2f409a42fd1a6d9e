/*
 * Part of the stand-in for the app's backend server (see BackendServer).
 */
package backend;

import static backend.BackendServer.now;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The technician's orders (list, detail, accept / depart / arrive, cancel, delete) and service items
 * (the catalogue in "goods" with each technician's chosen option).
 * An order's status follows the app's configs/OrderStatus: 1 waiting, 2 accepted, 3 departed,
 * 4 arrived, 5 to review, 6 done, 9 cancelled. A step not reached yet has the time "0".
 */
class OrderRoutes {

    static void register(BackendServer server) {
        server.route("technician_interfaces/technician_order/order_list", request -> {
            if (server.technician(request) == null) {
                return BackendServer.fail("技师不存在");
            }
            JsonArray mine = new JsonArray();
            JsonArray orders = server.list("orders");
            // newest first
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("technician_id").getAsString().equals(request.param("technician_id"))
                        && !order.has("technician_deleted")) {
                    mine.add(order);
                }
            }
            return BackendServer.ok(BackendServer.pageOf(mine, request.intParam("page", 1)));
        });

        server.route("technician_interfaces/technician_order/order_detail", request -> {
            JsonObject order = order(server, request, "technician_deleted");
            return order == null ? BackendServer.fail("订单不存在") : BackendServer.ok(order);
        });

        actions(server, "technician_interfaces/technician_order/", "technician_deleted");

        // service items, paged by group, each with the price and minutes the technician chose (0 if none)
        server.route("technician_interfaces/my/technician_goods_list", request -> {
            if (server.technician(request) == null) {
                return BackendServer.fail("技师不存在");
            }
            JsonArray groups = new JsonArray();
            for (JsonElement element : server.list("goods")) {
                JsonObject group = element.getAsJsonObject();
                JsonArray items = new JsonArray();
                for (JsonElement goods : group.getAsJsonArray("goods_arr")) {
                    JsonObject item = goods.getAsJsonObject().deepCopy();
                    JsonObject bind = bind(item, request.param("technician_id"));
                    item.remove("binds");
                    item.addProperty("technician_goods_attr_id", bind == null ? 0 : bind.get("id").getAsInt());
                    item.addProperty("bind_price", bind == null ? 0 : bind.get("price").getAsDouble());
                    item.addProperty("bind_attr_minute", bind == null ? 0 : bind.get("attr_minute").getAsInt());
                    items.add(item);
                }
                JsonObject copy = new JsonObject();
                copy.add("id", group.get("id"));
                copy.add("title", group.get("title"));
                copy.add("goods_arr", items);
                groups.add(copy);
            }
            return BackendServer.ok(BackendServer.pageOf(groups, request.intParam("page", 1)));
        });

        // chooses one option (price and minutes) of an item; price and minutes 0 means the item is no longer offered
        server.route("technician_interfaces/my/technician_goods_save", request -> {
            String technicianId = request.param("technician_id");
            if (server.technician(request) == null) {
                return BackendServer.fail("技师不存在");
            }
            JsonObject goods = null;
            for (JsonElement group : server.list("goods")) {
                for (JsonElement item : group.getAsJsonObject().getAsJsonArray("goods_arr")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(request.param("goods_id"))) {
                        goods = item.getAsJsonObject();
                    }
                }
            }
            if (goods == null) {
                return BackendServer.fail("服务项目不存在");
            }
            double price = Double.parseDouble(request.param("bind_price"));
            int minute = request.intParam("bind_attr_minute", 0);
            JsonObject attr = null;
            for (JsonElement element : goods.getAsJsonArray("goods_attr_arr")) {
                JsonObject option = element.getAsJsonObject();
                if (option.get("price").getAsDouble() == price && option.get("attr_minute").getAsInt() == minute) {
                    attr = option;
                }
            }
            if (attr == null && (price != 0 || minute != 0)) {
                return BackendServer.fail("没有这个价格和时长");
            }
            if (!goods.has("binds")) {
                goods.add("binds", new JsonArray());
            }
            JsonArray binds = goods.getAsJsonArray("binds");
            for (int i = binds.size() - 1; i >= 0; i--) {
                if (binds.get(i).getAsJsonObject().get("technician_id").getAsString().equals(technicianId)) {
                    binds.remove(i);
                }
            }
            if (attr != null) {
                JsonObject bind = new JsonObject();
                bind.addProperty("technician_id", Integer.parseInt(technicianId));
                bind.addProperty("technician_goods_attr_id", attr.get("id").getAsInt());
                binds.add(bind);
            }
            return BackendServer.ok("保存成功", null);
        });
    }

    /** Accept (2), depart (3) and arrive (4), cancel and delete under one side's path prefix, on the orders that
     * side has not deleted (the flag named by deleted). */
    static void actions(BackendServer server, String prefix, String deleted) {
        // status 2 accept, 3 depart, 4 arrive: each only from the step before it
        server.route(prefix + "confirm_order", request -> {
            JsonObject order = order(server, request, deleted);
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            int status = request.intParam("status", 0);
            String[] times = {"jiedan_time", "chufa_time", "daoda_time"};
            String[] messages = {"接单成功", "已确认出发", "已确认到达"};
            if (status < 2 || status > 4 || order.get("status").getAsInt() != status - 1) {
                return BackendServer.fail("订单状态已变更，请刷新后再试");
            }
            order.addProperty("status", status);
            order.addProperty(times[status - 2], now());
            return BackendServer.ok(messages[status - 2], null);
        });

        server.route(prefix + "cancel_order", request -> {
            JsonObject order = order(server, request, deleted);
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            if (order.get("status").getAsInt() != 1) {
                return BackendServer.fail("订单已接单，不能取消");
            }
            order.addProperty("status", 9);
            return BackendServer.ok("订单已取消", null);
        });

        // a delete only takes the order off that side's list; the other side still has it
        server.route(prefix + "delete_order", request -> {
            JsonObject order = order(server, request, deleted);
            if (order == null) {
                return BackendServer.fail("订单不存在");
            }
            int status = order.get("status").getAsInt();
            if (status != 5 && status != 6) {
                return BackendServer.fail("订单未完成，不能删除");
            }
            order.addProperty(deleted, 1);
            return BackendServer.ok("删除成功", null);
        });
    }

    /** The order of goods_order_id, if it is the order of the technician sent and that side has not deleted it. */
    static JsonObject order(BackendServer server, BackendServer.Request request, String deleted) {
        JsonObject order = server.find("orders", "id", request.param("goods_order_id"));
        if (order == null || order.has(deleted)
                || !order.get("technician_id").getAsString().equals(request.param("technician_id"))) {
            return null;
        }
        return order;
    }

    /** The option of goods_attr_arr the technician chose, or null. */
    private static JsonObject bind(JsonObject goods, String technicianId) {
        if (!goods.has("binds")) {
            return null;
        }
        for (JsonElement element : goods.getAsJsonArray("binds")) {
            JsonObject bind = element.getAsJsonObject();
            if (bind.get("technician_id").getAsString().equals(technicianId)) {
                for (JsonElement option : goods.getAsJsonArray("goods_attr_arr")) {
                    if (option.getAsJsonObject().get("id").equals(bind.get("technician_goods_attr_id"))) {
                        return option.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
