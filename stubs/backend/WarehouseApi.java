/*
 * Part of the backend stand-in (see BackendServer): the endpoints of one area of the app.
 * Warehouse (WMS): warehouses, storage locations, stock per product/batch/location, stock-in bills,
 * stock-out items, transfers, stock-takes, the documents hub and the stock query. Everything lives in
 * the "warehouse" section of seed.json and every answer is computed from it and from the request.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WarehouseApi {
    private static final String WMS = "/app/mes/wms/";

    static void register(BackendServer s) {
        WarehouseApi api = new WarehouseApi(s);
        // documents hub
        s.route(WMS + "common/pending", req -> BackendServer.data(api.pending()));
        // warehouses and locations
        s.route(WMS + "common/warehouse4app", req -> BackendServer.data(api.warehouses()));
        s.route(WMS + "store/warehouse", api::locationSearch);
        s.prefixRoute(WMS + "common/warehouseLocationScanner/", api::scanLocation);
        // stock-in
        s.route(WMS + "store/list", api::receiptList);
        s.prefixRoute(WMS + "store/info/", api::receiptInfo);
        s.route(WMS + "store/storeSure", api::receiptConfirm);
        // stock-out
        s.route(WMS + "common/list", api::outList);
        s.route(WMS + "common/info", api::outInfo);
        s.route(WMS + "common/confirm", api::outConfirm);
        // transfers
        s.route(WMS + "common/transferList4App", api::transferList);
        s.route(WMS + "common/transferComplete4App", api::transferComplete);
        // stock-take
        s.route(WMS + "common/list4app", api::stocktakeList);
        s.prefixRoute(WMS + "common/detail4App/", api::stocktakeDetail);
        s.route(WMS + "common/complete4App", api::stocktakeComplete);
        // stock query
        s.route(WMS + "common/store", api::stockQuery);
        // location products and QR stock-out (the app writes a fixed host for these two)
        s.route("/jz/outbound/getWarehouseProduct", api::locationProducts);
        s.route("/jz/outbound/editQRCodeOutWarehouse", api::qrStockOut);
        // stock batches of one product: app/mes/wms/common/{productId}; registered last so the
        // longer prefixes above win
        s.prefixRoute(WMS + "common/", api::productStock);
    }

    private final BackendServer s;

    private WarehouseApi(BackendServer s) {
        this.s = s;
    }

    // ------------------------------------------------------------------ documents hub

    private JsonObject pending() {
        int receipts = 0, outs = 0, over = 0, borrow = 0, takes = 0, transfers = 0, occupy = 0;
        for (JsonObject r : rows("receipts")) if (num(r, "status") == 0) receipts++;
        for (JsonObject o : rows("outs")) {
            if (num(o, "status") != 0) continue;
            String source = str(o, "source");
            if ("2".equals(source)) over++;
            else if ("3".equals(source)) borrow++;
            else outs++;
        }
        for (JsonObject t : rows("stocktakes")) if (num(t, "status") == 0) takes++;
        for (JsonObject t : rows("transfers")) if (num(t, "status") == 1) transfers++;
        for (JsonObject st : rows("stock")) if (occupied(st) > 0) occupy++;
        JsonObject d = new JsonObject();
        d.addProperty("number", receipts + outs + over + borrow + takes + transfers);
        d.addProperty("receiptItemNumber", receipts);
        d.addProperty("outItemNumber", outs);
        d.addProperty("occupyNumber", occupy);
        d.addProperty("borrowItemNumber", borrow);
        d.addProperty("overCollectionNumber", over);
        d.addProperty("inventoryNumber", takes);
        d.addProperty("transferNumber", transfers);
        return d;
    }

    // ------------------------------------------------------------------ warehouses and locations

    private JsonArray warehouses() {
        JsonArray a = new JsonArray();
        for (JsonObject w : rows("warehouses")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(w, "id"));
            o.addProperty("name", str(w, "name"));
            a.add(o);
        }
        return a;
    }

    /** store/warehouse: locations whose warehouse name, location name or code contains word. */
    private JsonObject locationSearch(BackendServer.Req req) {
        String word = req.get("word", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows("locations")) {
            JsonObject w = find("warehouses", str(l, "warehouseId"));
            String full = str(w, "name") + "-" + str(l, "name");
            if (!contains(word, full, str(l, "code"), str(l, "id"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("locationId", str(l, "id"));
            o.addProperty("warehouseName", full);
            o.addProperty("locationName", str(l, "name"));
            o.addProperty("code", str(l, "code"));
            o.addProperty("warehouseId", str(l, "warehouseId"));
            out.add(o);
        }
        return BackendServer.data(page(out, req));
    }

    /** warehouseLocationScanner/{code}: the location a scanned label names. */
    private JsonObject scanLocation(BackendServer.Req req) {
        JsonObject l = locationByCode(req.tail);
        JsonObject w = find("warehouses", str(l, "warehouseId"));
        JsonObject d = new JsonObject();
        d.addProperty("warehouseLocationId", str(l, "id"));
        d.addProperty("warehouseLocationName", str(l, "name"));
        d.addProperty("warehouseLocationCode", str(l, "code"));
        d.addProperty("warehouseId", str(w, "id"));
        d.addProperty("warehouseName", str(w, "name"));
        return BackendServer.data(d);
    }

    /**
     * A location from a scanned code: its id or its code, or a label "id/code/name" whose parts
     * name one.
     */
    private JsonObject locationByCode(String code) {
        String c = code == null ? "" : code.trim();
        for (JsonObject l : rows("locations")) {
            if (c.equals(str(l, "id")) || c.equalsIgnoreCase(str(l, "code"))) return l;
        }
        if (c.contains("/")) {
            for (String part : c.split("/")) {
                for (JsonObject l : rows("locations")) {
                    if (part.trim().equals(str(l, "id")) || part.trim().equalsIgnoreCase(str(l, "code"))) return l;
                }
            }
        }
        throw new BackendServer.ApiError(404, "未找到库位: " + c);
    }

    // ------------------------------------------------------------------ stock-in

    /** store/list: status 0 pending, 1 done; pageNum, pageSize. */
    private JsonObject receiptList(BackendServer.Req req) {
        String status = req.get("status", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : sorted("receipts", "confirmationTime")) {
            if (!status.isEmpty() && !status.equals("-1") && !status.equals(str(r, "status"))) continue;
            out.add(receiptView(r));
        }
        return BackendServer.data(page(out, req));
    }

    private JsonObject receiptView(JsonObject r) {
        JsonObject p = find("products", str(r, "productId"));
        boolean done = num(r, "status") == 1;
        double n = done ? num(r, "storedNumber") : num(r, "number");
        JsonObject o = new JsonObject();
        o.addProperty("id", str(r, "id"));
        o.addProperty("status", (int) num(r, "status"));
        o.addProperty("no", str(r, "no"));
        o.addProperty("itemNo", str(r, "itemNo"));
        o.addProperty("sourceNo", str(r, "sourceNo"));
        o.addProperty("itemSourceNo", str(r, "itemSourceNo"));
        o.addProperty("source", str(r, "source"));
        o.addProperty("batchNo", str(r, "batchNo"));
        o.addProperty("productId", str(p, "id"));
        o.addProperty("productName", str(p, "productName"));
        o.addProperty("productNo", str(p, "productNo"));
        o.addProperty("productAttributes", str(p, "attributes"));
        o.addProperty("specifications", str(p, "spec"));
        o.addProperty("spec", str(p, "spec"));
        o.addProperty("model", str(p, "model"));
        o.addProperty("craftName", str(p, "craft"));
        o.addProperty("processName", str(p, "working"));
        o.addProperty("inventoryValidity", validity(p));
        o.addProperty("unit", str(p, "unit"));
        o.addProperty("number", fmt(n));
        o.addProperty("changeNum", fmt(n));
        o.addProperty("locationId", str(r, "locationId"));
        o.addProperty("warehouseName", done ? locationLabel(str(r, "locationId")) : "");
        o.addProperty("productionTime", str(r, "productionTime"));
        o.addProperty("confirmationTime", str(r, "confirmationTime"));
        return o;
    }

    /** store/info/{id} */
    private JsonObject receiptInfo(BackendServer.Req req) {
        return BackendServer.data(receiptView(need("receipts", req.tail, "入库单不存在")));
    }

    /** store/storeSure: id, locationId, number, productionTime. Raises the stock; the bill is done. */
    private JsonObject receiptConfirm(BackendServer.Req req) {
        JsonObject r = need("receipts", req.need("id"), "入库单不存在");
        if (num(r, "status") != 0) throw new BackendServer.ApiError(409, "该入库单已入库");
        JsonObject l = need("locations", req.need("locationId"), "库位不存在");
        double n = quantity(req.need("number"), "入库数量");
        if (n > num(r, "number")) throw new BackendServer.ApiError(409, "入库数量超过单据数量(" + fmt(num(r, "number")) + ")");
        String productionTime = req.get("productionTime", today());
        JsonObject st = stockRow(str(r, "productId"), str(r, "batchNo"), str(l, "id"), productionTime);
        st.addProperty("quantity", num(st, "quantity") + n);
        r.addProperty("status", 1);
        r.addProperty("locationId", str(l, "id"));
        r.addProperty("storedNumber", n);
        r.addProperty("productionTime", productionTime);
        r.addProperty("confirmationTime", now());
        return BackendServer.data(null);
    }

    // ------------------------------------------------------------------ stock-out

    /** common/list: status 0 pending, 1 issued; pageNum, pageSize. */
    private JsonObject outList(BackendServer.Req req) {
        String status = req.get("status", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sorted("outs", "confirmTime")) {
            if (!status.isEmpty() && !status.equals("-1") && !status.equals(str(o, "status"))) continue;
            out.add(outView(o, false));
        }
        return BackendServer.data(page(out, req));
    }

    private JsonObject outView(JsonObject o, boolean detail) {
        JsonObject p = find("products", str(o, "productId"));
        JsonObject st = find("stock", str(o, "storeItemId"));
        double number = num(o, "number"), issued = num(o, "issuedNumber");
        JsonObject v = new JsonObject();
        v.addProperty("id", str(o, "id"));
        v.addProperty("outItemId", str(o, "outItemId"));
        v.addProperty("status", (int) num(o, "status"));
        v.addProperty("no", str(o, "no"));
        v.addProperty("itemNo", str(o, "itemNo"));
        v.addProperty("sourceItemNo", str(o, "sourceItemNo"));
        v.addProperty("source", str(o, "source"));
        v.addProperty("productId", str(p, "id"));
        v.addProperty("productName", str(p, "productName"));
        v.addProperty("productNo", str(p, "productNo"));
        v.addProperty("productAttributes", str(p, "attributes"));
        v.addProperty("spec", str(p, "spec"));
        v.addProperty("craft", str(p, "craft"));
        v.addProperty("working", str(p, "working"));
        v.addProperty("unit", str(p, "unit"));
        v.addProperty("storeItemId", str(o, "storeItemId"));
        v.addProperty("locationId", str(st, "locationId"));
        v.addProperty("warehouse", st == null ? "" : locationLabel(str(st, "locationId")));
        v.addProperty("batchNo", str(st, "batchNo"));
        v.addProperty("productEndTime", st == null ? "" : endTime(st));
        v.addProperty("confirmTime", str(o, "confirmTime"));
        if (detail) {
            // the detail screens subtract these
            v.add("number", jnum(number));
            v.add("issuedNumber", jnum(issued));
        } else {
            v.addProperty("number", fmt(number));
            v.addProperty("issuedNumber", fmt(issued));
            v.addProperty("outNumber", fmt(number - issued));
        }
        return v;
    }

    /** common/info: id (distribution id), itemId (out item id). */
    private JsonObject outInfo(BackendServer.Req req) {
        JsonObject o = outItem(req.need("id"), req.get("itemId"));
        return BackendServer.data(outView(o, true));
    }

    private JsonObject outItem(String id, String itemId) {
        JsonObject o = need("outs", id, "出库单不存在");
        if (itemId != null && !itemId.isEmpty() && !itemId.equals(str(o, "outItemId"))) {
            throw new BackendServer.ApiError(404, "出库单明细不存在");
        }
        return o;
    }

    /** common/confirm: distributionId, itemId, outNumber, storeItemId?. Lowers the stock. */
    private JsonObject outConfirm(BackendServer.Req req) {
        JsonObject o = outItem(req.need("distributionId"), req.get("itemId"));
        if (num(o, "status") != 0) throw new BackendServer.ApiError(409, "该出库单已出库");
        double n = quantity(req.need("outNumber"), "出库数量");
        double left = num(o, "number") - num(o, "issuedNumber");
        if (n > left) throw new BackendServer.ApiError(409, "出库数量超过剩余数量(剩余" + fmt(left) + ")");
        String storeItemId = req.get("storeItemId", str(o, "storeItemId"));
        JsonObject st = find("stock", storeItemId);
        if (st == null) throw new BackendServer.ApiError(404, "库存不存在: " + storeItemId);
        if (!str(st, "productId").equals(str(o, "productId"))) throw new BackendServer.ApiError(409, "所选库存不是该物料");
        if (n > num(st, "quantity")) throw new BackendServer.ApiError(409, "库存不足(库存" + fmt(num(st, "quantity")) + ")");
        st.addProperty("quantity", num(st, "quantity") - n);
        o.addProperty("storeItemId", storeItemId);
        o.addProperty("issuedNumber", num(o, "issuedNumber") + n);
        if (num(o, "issuedNumber") >= num(o, "number")) {
            o.addProperty("status", 1);
            o.addProperty("confirmTime", now());
        }
        return BackendServer.data(null);
    }

    /** common/{productId}: the stock batches of a product that still hold something. */
    private JsonObject productStock(BackendServer.Req req) {
        String productId = req.tail;
        if (productId.isEmpty() || productId.contains("/")) throw new BackendServer.ApiError(404, "no such path: " + req.path);
        if (find("products", productId) == null) throw new BackendServer.ApiError(404, "物料不存在: " + productId);
        JsonArray a = new JsonArray();
        for (JsonObject st : rows("stock")) {
            if (!productId.equals(str(st, "productId")) || num(st, "quantity") <= 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("storeItemId", str(st, "id"));
            o.addProperty("warehouse", locationLabel(str(st, "locationId")));
            o.addProperty("locationId", str(st, "locationId"));
            o.addProperty("batchNo", str(st, "batchNo"));
            o.addProperty("productionTime", str(st, "productionTime"));
            o.addProperty("productEndTime", endTime(st));
            o.add("number", jnum(num(st, "quantity")));
            o.add("availableNum", jnum(Math.max(0, num(st, "quantity") - occupied(st))));
            a.add(o);
        }
        return BackendServer.data(a);
    }

    // ------------------------------------------------------------------ transfers

    /** transferList4App: status 1 pending, 2 done, -1 all; locationId, word, pageSize, pageNum. */
    private JsonObject transferList(BackendServer.Req req) {
        String status = req.get("status", "-1");
        String locationId = req.get("locationId", "");
        String word = req.get("word", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sorted("transfers", "finishTime")) {
            if (!status.equals("-1") && !status.equals(str(t, "status"))) continue;
            if (!locationId.isEmpty() && !locationId.equals(str(t, "fromLocationId")) && !locationId.equals(str(t, "toLocationId"))) continue;
            JsonObject v = transferView(t);
            if (!contains(word, str(v, "id"), str(v, "productName"), str(v, "productNo"), str(v, "batchNo"),
                    str(v, "warehouseNameFrom"), str(v, "warehouseNameTo"))) continue;
            out.add(v);
        }
        return BackendServer.data(page(out, req));
    }

    private JsonObject transferView(JsonObject t) {
        JsonObject p = find("products", str(t, "productId"));
        boolean done = num(t, "status") == 2;
        JsonObject from = stockAt(str(t, "productId"), str(t, "batchNo"), str(t, "fromLocationId"));
        JsonObject v = new JsonObject();
        v.addProperty("id", str(t, "id"));
        v.addProperty("status", (int) num(t, "status"));
        v.addProperty("statusDesc", done ? "已调拨" : "待调拨");
        v.addProperty("productId", str(p, "id"));
        v.addProperty("productName", str(p, "productName"));
        v.addProperty("productNo", str(p, "productNo"));
        v.addProperty("attributes", "0".equals(str(p, "attributes")) ? "自制件" : "外购件");
        v.addProperty("spec", str(p, "spec"));
        v.addProperty("craft", str(p, "craft"));
        v.addProperty("working", str(p, "working"));
        v.addProperty("unit", str(p, "unit"));
        v.addProperty("inventoryValidity", validity(p));
        v.addProperty("batchNo", str(t, "batchNo"));
        v.addProperty("locationIdFrom", str(t, "fromLocationId"));
        v.addProperty("locationIdTo", str(t, "toLocationId"));
        v.addProperty("warehouseNameFrom", locationLabel(str(t, "fromLocationId")));
        v.addProperty("warehouseNameTo", locationLabel(str(t, "toLocationId")));
        v.add("number", jnum(num(t, "number")));
        v.add("sumNum", jnum(done ? num(t, "sumNum") : from == null ? 0 : num(from, "quantity")));
        v.addProperty("createTime", str(t, "createTime"));
        v.addProperty("finishTime", str(t, "finishTime"));
        return v;
    }

    /** transferComplete4App: id, num. Moves num from the source location to the target one. */
    private JsonObject transferComplete(BackendServer.Req req) {
        JsonObject t = need("transfers", req.need("id"), "调拨单不存在");
        if (num(t, "status") != 1) throw new BackendServer.ApiError(409, "该调拨单已调拨");
        double n = quantity(req.need("num"), "调拨数量");
        if (n > num(t, "number")) throw new BackendServer.ApiError(409, "数量超过最大调拨数量(" + fmt(num(t, "number")) + ")");
        JsonObject from = stockAt(str(t, "productId"), str(t, "batchNo"), str(t, "fromLocationId"));
        double have = from == null ? 0 : num(from, "quantity");
        if (n > have) throw new BackendServer.ApiError(409, "库存不足(库存" + fmt(have) + ")");
        JsonObject to = stockRow(str(t, "productId"), str(t, "batchNo"), str(t, "toLocationId"), str(from, "productionTime"));
        from.addProperty("quantity", have - n);
        to.addProperty("quantity", num(to, "quantity") + n);
        t.addProperty("status", 2);
        t.addProperty("planNumber", num(t, "number"));
        t.addProperty("number", n);
        t.addProperty("sumNum", have - n);
        t.addProperty("finishTime", now());
        return BackendServer.data(null);
    }

    // ------------------------------------------------------------------ stock-take

    /** list4app: status 0 pending, 1 done, -1 all; warehouseId, key, pageSize, pageNum. */
    private JsonObject stocktakeList(BackendServer.Req req) {
        String status = req.get("status", "-1");
        String warehouseId = req.get("warehouseId", "");
        String key = req.get("key", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : sorted("stocktakes", "endDate")) {
            if (!status.equals("-1") && !status.equals(str(t, "status"))) continue;
            JsonObject v = stocktakeView(t);
            if (!warehouseId.isEmpty() && !warehouseId.equals(str(v, "warehouseId"))) continue;
            if (!contains(key, str(v, "no"), str(v, "itemNo"), str(v, "productName"), str(v, "productNo"),
                    str(v, "batchNo"), str(v, "locationName"), str(v, "warehouseName"))) continue;
            out.add(v);
        }
        return BackendServer.data(page(out, req));
    }

    private JsonObject stocktakeView(JsonObject t) {
        JsonObject st = find("stock", str(t, "stockId"));
        JsonObject p = find("products", str(st, "productId"));
        JsonObject l = find("locations", str(st, "locationId"));
        JsonObject w = find("warehouses", str(l, "warehouseId"));
        boolean done = num(t, "status") == 1;
        double book = done ? num(t, "beforeNumber") : num(st, "quantity");
        double counted = done ? num(t, "number") : book;
        JsonObject v = new JsonObject();
        v.addProperty("id", str(t, "id"));
        v.addProperty("status", (int) num(t, "status"));
        v.addProperty("no", str(t, "no"));
        v.addProperty("itemNo", str(t, "itemNo"));
        v.addProperty("remark", str(t, "remark"));
        v.addProperty("storeItemId", str(st, "id"));
        v.addProperty("warehouseId", str(w, "id"));
        v.addProperty("warehouseName", str(w, "name"));
        v.addProperty("locationId", str(l, "id"));
        v.addProperty("locationName", str(l, "name"));
        v.addProperty("productId", str(p, "id"));
        v.addProperty("productName", str(p, "productName"));
        v.addProperty("productNo", str(p, "productNo"));
        v.addProperty("craftName", str(p, "craft"));
        v.addProperty("spec", str(p, "spec"));
        v.addProperty("batchNo", str(st, "batchNo"));
        v.addProperty("sumNum", fmt(book));
        v.addProperty("number", fmt(counted));
        v.addProperty("changeNum", fmt(counted));
        v.add("cha", jnum(counted - book));
        v.add("difference", jnum(done ? num(t, "difference") : 0));
        return v;
    }

    /** detail4App/{id}: one stock-take item; number is the book quantity (pending) or the count (done). */
    private JsonObject stocktakeDetail(BackendServer.Req req) {
        JsonObject t = need("stocktakes", req.tail, "盘点明细不存在");
        JsonObject v = stocktakeView(t);
        JsonObject st = find("stock", str(t, "stockId"));
        JsonObject p = find("products", str(st, "productId"));
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "status", "no", "itemNo", "remark", "productName", "productNo", "batchNo",
                "locationId", "locationName", "warehouseName", "number", "difference"}) {
            d.add(k, v.get(k));
        }
        d.add("beforeNumber", jnum(num(t, "status") == 1 ? num(t, "beforeNumber") : num(st, "quantity")));
        d.addProperty("beginDate", str(t, "beginDate"));
        d.addProperty("endDate", str(t, "endDate"));
        d.addProperty("model", str(p, "model"));
        d.addProperty("craft", str(p, "craft"));
        d.addProperty("attr", "0".equals(str(p, "attributes")) ? "自制件" : "外购件");
        d.addProperty("working", str(p, "working"));
        d.addProperty("inventoryValidity", validity(p));
        return BackendServer.data(d);
    }

    /** complete4App: inventoryItemId, number. Sets the stock to the count and records the difference. */
    private JsonObject stocktakeComplete(BackendServer.Req req) {
        JsonObject t = need("stocktakes", req.need("inventoryItemId"), "盘点明细不存在");
        if (num(t, "status") != 0) throw new BackendServer.ApiError(409, "该盘点明细已盘点");
        String text = req.need("number");
        double n;
        try {
            n = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, "盘点数量有误: " + text);
        }
        if (n < 0) throw new BackendServer.ApiError(400, "盘点数量不能小于0");
        JsonObject st = find("stock", str(t, "stockId"));
        double before = num(st, "quantity");
        st.addProperty("quantity", n);
        t.addProperty("status", 1);
        t.addProperty("beforeNumber", before);
        t.addProperty("number", n);
        t.addProperty("difference", n - before);
        t.addProperty("endDate", now());
        return BackendServer.data(null);
    }

    // ------------------------------------------------------------------ stock query

    /**
     * common/store: type 0 = one row per product, otherwise one row per stock row (product, batch,
     * location); locationName filters by location/warehouse name or code; pageNum, pageSize.
     */
    private JsonObject stockQuery(BackendServer.Req req) {
        String type = req.get("type", "0");
        String where = req.get("locationName", "");
        List<JsonObject> out = new ArrayList<>();
        if ("0".equals(type)) {
            Map<String, double[]> sums = new LinkedHashMap<>();
            for (JsonObject p : rows("products")) sums.put(str(p, "id"), null);
            for (JsonObject st : rows("stock")) {
                JsonObject l = find("locations", str(st, "locationId"));
                if (!contains(where, locationLabel(str(l, "id")), str(l, "code"))) continue;
                double[] sum = sums.get(str(st, "productId"));
                if (sum == null) sums.put(str(st, "productId"), sum = new double[2]);
                sum[0] += num(st, "quantity");
                sum[1] += Math.min(num(st, "quantity"), occupied(st));
            }
            for (Map.Entry<String, double[]> e : sums.entrySet()) {
                if (e.getValue() == null) continue;
                JsonObject p = find("products", e.getKey());
                JsonObject o = productFields(p);
                o.add("totalNum", jnum(e.getValue()[0]));
                o.add("occupiedNum", jnum(e.getValue()[1]));
                o.add("availableNum", jnum(e.getValue()[0] - e.getValue()[1]));
                out.add(o);
            }
        } else {
            for (JsonObject st : rows("stock")) {
                JsonObject l = find("locations", str(st, "locationId"));
                if (!contains(where, locationLabel(str(l, "id")), str(l, "code"))) continue;
                JsonObject o = productFields(find("products", str(st, "productId")));
                double occ = Math.min(num(st, "quantity"), occupied(st));
                o.addProperty("storeItemId", str(st, "id"));
                o.addProperty("batchNo", str(st, "batchNo"));
                o.addProperty("locationId", str(l, "id"));
                o.addProperty("locationName", locationLabel(str(l, "id")));
                o.addProperty("productEndTime", endTime(st));
                o.add("totalNum", jnum(num(st, "quantity")));
                o.add("occupiedNum", jnum(occ));
                o.add("availableNum", jnum(num(st, "quantity") - occ));
                out.add(o);
            }
        }
        return BackendServer.data(page(out, req));
    }

    private JsonObject productFields(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", str(p, "id"));
        o.addProperty("productName", str(p, "productName"));
        o.addProperty("productNo", str(p, "productNo"));
        o.addProperty("spec", str(p, "spec"));
        o.addProperty("working", str(p, "working"));
        o.addProperty("unit", str(p, "unit"));
        return o;
    }

    // ------------------------------------------------------------------ location products, QR stock-out

    /** getWarehouseProduct: code (a location label); the stock held at that location. */
    private JsonObject locationProducts(BackendServer.Req req) {
        JsonObject l = locationByCode(req.need("code"));
        JsonObject w = find("warehouses", str(l, "warehouseId"));
        JsonArray a = new JsonArray();
        for (JsonObject st : rows("stock")) {
            if (!str(l, "id").equals(str(st, "locationId")) || num(st, "quantity") <= 0) continue;
            JsonObject p = find("products", str(st, "productId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(str(st, "id")));
            o.addProperty("num", (long) num(st, "quantity"));
            o.addProperty("changNum", 0);
            o.addProperty("product_id", Long.parseLong(str(p, "id")));
            o.addProperty("import_product_name", str(p, "productName"));
            o.addProperty("unit", str(p, "unit"));
            o.addProperty("batch_no", str(st, "batchNo"));
            o.addProperty("ct", str(st, "productionTime"));
            o.addProperty("location_id", Long.parseLong(str(l, "id")));
            o.addProperty("warehouse_location_id", Long.parseLong(str(l, "id")));
            o.addProperty("location_name", str(l, "name"));
            o.addProperty("warehouse_id", Long.parseLong(str(w, "id")));
            o.addProperty("warehouse_name", str(w, "name"));
            o.addProperty("is_delete", 0);
            a.add(o);
        }
        return BackendServer.data(a);
    }

    /** editQRCodeOutWarehouse: list[{id, changNum}]; lowers each stock row, all or none. */
    private JsonObject qrStockOut(BackendServer.Req req) {
        JsonElement list = req.json.get("list");
        if (list == null || !list.isJsonArray()) throw new BackendServer.ApiError(400, "缺少参数 list");
        Map<JsonObject, Double> take = new LinkedHashMap<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String id = str(item, "id");
            JsonObject st = find("stock", id);
            if (st == null) throw new BackendServer.ApiError(404, "库存不存在: " + id);
            double n = num(item, "changNum");
            if (n <= 0) throw new BackendServer.ApiError(400, "出库数量必须大于0");
            double sum = take.getOrDefault(st, 0d) + n;
            if (sum > num(st, "quantity")) throw new BackendServer.ApiError(409, "库存不足(库存" + fmt(num(st, "quantity")) + ")");
            take.put(st, sum);
        }
        for (Map.Entry<JsonObject, Double> e : take.entrySet()) {
            e.getKey().addProperty("quantity", num(e.getKey(), "quantity") - e.getValue());
        }
        return BackendServer.data(null);
    }

    // ------------------------------------------------------------------ stock helpers

    /** Quantity of pending stock-out still to be issued from this stock row. */
    private double occupied(JsonObject st) {
        double occ = 0;
        for (JsonObject o : rows("outs")) {
            if (num(o, "status") == 0 && str(st, "id").equals(str(o, "storeItemId"))) {
                occ += num(o, "number") - num(o, "issuedNumber");
            }
        }
        return occ;
    }

    private JsonObject stockAt(String productId, String batchNo, String locationId) {
        for (JsonObject st : rows("stock")) {
            if (productId.equals(str(st, "productId")) && batchNo.equals(str(st, "batchNo")) && locationId.equals(str(st, "locationId"))) {
                return st;
            }
        }
        return null;
    }

    /** The stock row for product/batch/location, made (empty) when there is none yet. */
    private JsonObject stockRow(String productId, String batchNo, String locationId, String productionTime) {
        JsonObject st = stockAt(productId, batchNo, locationId);
        if (st != null) return st;
        long max = 1000;
        for (JsonObject r : rows("stock")) max = Math.max(max, Long.parseLong(str(r, "id")));
        st = new JsonObject();
        st.addProperty("id", String.valueOf(max + 1));
        st.addProperty("productId", productId);
        st.addProperty("batchNo", batchNo);
        st.addProperty("locationId", locationId);
        st.addProperty("quantity", 0);
        st.addProperty("productionTime", productionTime);
        section().getAsJsonArray("stock").add(st);
        return st;
    }

    /** productionTime plus the product's validity days; "" when the product has none. */
    private String endTime(JsonObject st) {
        JsonObject p = find("products", str(st, "productId"));
        int days = (int) num(p, "validityDays");
        String made = str(st, "productionTime");
        if (days <= 0 || made.isEmpty()) return "";
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(made.substring(0, Math.min(10, made.length()))));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /** "0" when the product keeps no validity, else its days. */
    private static String validity(JsonObject p) {
        int days = (int) num(p, "validityDays");
        return days <= 0 ? "0" : days + "天";
    }

    /** "warehouse-location" as the app shows a location. */
    private String locationLabel(String locationId) {
        JsonObject l = find("locations", locationId);
        if (l == null) return "";
        JsonObject w = find("warehouses", str(l, "warehouseId"));
        return str(w, "name") + "-" + str(l, "name");
    }

    // ------------------------------------------------------------------ generic helpers

    private JsonObject section() {
        JsonObject w = s.state.getAsJsonObject("warehouse");
        if (w == null) {
            w = new JsonObject();
            s.state.add("warehouse", w);
        }
        return w;
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = section().getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** Open rows (no value in timeField) first in id order, then closed ones, most recent first. */
    private List<JsonObject> sorted(String name, String timeField) {
        List<JsonObject> open = new ArrayList<>(), closed = new ArrayList<>();
        for (JsonObject o : rows(name)) (str(o, timeField).isEmpty() ? open : closed).add(o);
        open.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "id"))));
        closed.sort(Comparator.comparing((JsonObject o) -> str(o, timeField)).reversed());
        open.addAll(closed);
        return open;
    }

    private JsonObject find(String name, String id) {
        if (id == null) return null;
        for (JsonObject o : rows(name)) if (id.equals(str(o, "id"))) return o;
        return null;
    }

    private JsonObject need(String name, String id, String message) {
        JsonObject o = find(name, id);
        if (o == null) throw new BackendServer.ApiError(404, message + ": " + id);
        return o;
    }

    /** pageNum (from 1) and pageSize (default 10) over a list, in the paged shape. */
    private static JsonObject page(List<JsonObject> all, BackendServer.Req req) {
        int size = Math.max(1, req.getInt("pageSize", 10));
        int current = Math.max(1, req.getInt("pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) records.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("total", all.size());
        d.addProperty("size", size);
        d.addProperty("current", current);
        d.addProperty("pages", (all.size() + size - 1) / size);
        return d;
    }

    /** A quantity sent by the app ("7", "7.0"): a number above 0, else the server's refusal. */
    private static double quantity(String text, String what) {
        double n;
        try {
            n = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(400, what + "有误: " + text);
        }
        if (n <= 0) throw new BackendServer.ApiError(400, what + "必须大于0");
        return n;
    }

    private static boolean contains(String word, String... fields) {
        if (word == null || word.trim().isEmpty()) return true;
        String w = word.trim().toLowerCase();
        for (String f : fields) if (f != null && f.toLowerCase().contains(w)) return true;
        return false;
    }

    private static String str(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String k) {
        if (o == null) return 0;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** A number as JSON: whole numbers without ".0", others to 4 places. */
    private static JsonPrimitive jnum(double d) {
        BigDecimal b = BigDecimal.valueOf(d).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
        if (b.scale() <= 0) return new JsonPrimitive(b.longValue());
        return new JsonPrimitive(b);
    }

    /** A number as text, the way the app's string fields carry it: "12", "7.5". */
    private static String fmt(double d) {
        return jnum(d).getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
