package com.alvatra.toothcolor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.page;
import static com.alvatra.toothcolor.backend.BackendServer.raw;
import static com.alvatra.toothcolor.backend.BackendServer.str;

/**
 * Part of the backend stand-in: orders, their payment page, promo codes, delivery prices and the
 * licences a clinic bought. Every order stays UNPAID here; only a test's own call (markOrderPaid)
 * turns one into licences.
 */
class Orders {
    /** Promo codes and the percent they take off the licence price. */
    static final Map<String, Integer> PROMO_CODES = Map.of("WELCOME10", Accounts.DISCOUNT_PERCENT, "DENTIST25", 25);
    static final List<String> EU = Arrays.asList("AT", "BE", "DK", "ES", "FR", "IT", "LU", "NL", "PL", "CZ");

    /** What an order buys: the buyer's own licence (+ extras), one listed licence, extras, all licences or sets only. */
    enum Kind { OWN, RENEW_ONE, EXTRA, RENEW_ALL, COLOR_MASTER }

    static class Order {
        final int id;
        final User user;
        final JsonObject request;
        final Kind kind;
        final String date = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        JsonObject shipping;
        String status = "UNPAID";
        int licences, sets, value, delivery;

        Order(int id, User user, JsonObject request, Kind kind) {
            this.id = id;
            this.user = user;
            this.request = request;
            this.kind = kind;
        }
    }

    /** A licence bought besides the buyer's own; employee is null while it is free. */
    static class License {
        final int id;
        final User owner;
        final String number;
        int[] nextPaymentDate;
        JsonObject employee;

        License(int id, User owner) {
            this.id = id;
            this.owner = owner;
            this.number = "LIC-" + (100000 + id);
        }
    }

    static void register(BackendServer s) {
        s.route("POST", "/order", true, r -> {
            JsonObject b = r.obj();
            Kind kind = b.has("licenseId") ? Kind.RENEW_ONE
                    : b.has("toCurrent") && b.get("toCurrent").getAsBoolean() ? Kind.OWN
                    : num(b, "countOfAdditionalLicenses") > 0 ? Kind.EXTRA : Kind.COLOR_MASTER;
            if (kind == Kind.RENEW_ONE && license(s, r.user, b.get("licenseId").getAsInt()) == null) return error(404, "LICENSE_NOT_FOUND");
            return ok(place(s, r.user, b, kind));
        });
        s.route("POST", "/order/renew-all-licenses", true, r -> ok(place(s, r.user, r.obj(), Kind.RENEW_ALL)));
        s.route("POST", "/order/pay", true, r -> {
            String id = String.valueOf(r.query.get("orderId"));
            Order o = id.matches("\\d+") ? find(s, Integer.parseInt(id)) : null;
            if (o == null || o.user != r.user || !o.status.equals("UNPAID")) return error(400, "ORDER_CAN_NOT_BE_PAID");
            o.shipping = r.obj();
            price(o);
            return ok(s.base + "/payment/" + o.id);
        });
        s.route("GET", "/order/history", true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Order o : s.orders) if (o.user == r.user) list.add(0, history(o));
            return ok(page(list));
        });
        s.route("POST", "/order/check-promo-code", true, r -> {
            Integer percent = PROMO_CODES.get(String.valueOf(str(r.obj(), "promoCode")).trim().toUpperCase());
            if (percent == null) return error(404, "PROMO_CODE_NOT_FOUND");
            JsonObject d = new JsonObject();
            d.addProperty("colorMasterPrice", Accounts.COLOR_MASTER_PRICE);
            d.addProperty("colorMasterUnitsNumber", Accounts.COLOR_MASTER_UNITS);
            d.addProperty("licensePrice", Accounts.LICENSE_PRICE);
            d.addProperty("discountLicensePrice", Accounts.LICENSE_PRICE * (100 - percent) / 100);
            d.addProperty("discountPercent", percent);
            return ok(d);
        });
        s.route("POST", "/order/delivery-price", true, r -> {
            JsonObject b = r.obj();
            String code = String.valueOf(str(b, "shippingCountryCode")).toUpperCase();
            if (!code.matches("[A-Z]{2}")) return error(400, "COUNTRY_CODE_INVALID");
            if (!String.valueOf(str(b, "shippingAddressZipCode")).matches(".*\\d.*")) return error(400, "ZIP_CODE_INVALID");
            JsonObject d = new JsonObject();
            d.addProperty("price", delivery(code));
            return ok(d);
        });
        s.route("GET", "/license/purchased", true, r -> {
            int size = r.query.containsKey("size") ? Integer.parseInt(r.query.get("size")) : 20;
            List<JsonObject> list = new ArrayList<>();
            for (License l : s.licenses) if (l.owner == r.user && list.size() < size) list.add(json(l));
            return ok(page(list));
        });
        s.route("POST", "/license/edit-user", true, r -> {
            JsonObject b = r.obj();
            License l = license(s, r.user, num(b, "licenseId"));
            if (l == null) return error(404, "LICENSE_NOT_FOUND");
            User holder = s.users.get(String.valueOf(str(b, "phone")));
            if (holder != null && !"EMPLOYEE".equals(holder.type)) return error(400, "USER_IS_NOT_EMPLOYEE");
            if (l.employee != null) hold(s.users.get(str(l.employee, "phone")), null);
            JsonObject e = new JsonObject();
            for (String k : new String[]{"firstName", "lastName", "phone"}) e.addProperty(k, str(b, k));
            l.employee = e;
            hold(holder, l);
            return ok(true);
        });
        s.route("GET", "/payment/{id}", false, r -> {
            Order o = find(s, r.intParam(1));
            if (o == null) return error(404, "ORDER_NOT_FOUND");
            String page = "<html><body><h3>Order " + o.id + "</h3><p>Total: " + (o.value + o.delivery) / 100.0 + "</p><p>Status: " + o.status
                    + "</p><p>Payment is not available on this server: the order stays unpaid.</p></body></html>";
            return raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Takes an order as UNPAID and gives the address of its payment page. */
    static String place(BackendServer s, User u, JsonObject request, Kind kind) {
        Order o = new Order(s.nextId++, u, request, kind);
        o.shipping = request.has("paymentInfoForm") ? request.getAsJsonObject("paymentInfoForm") : new JsonObject();
        int extra = num(request, "countOfAdditionalLicenses");
        int listed = 0;
        for (License l : s.licenses) if (l.owner == u) listed++;
        o.licences = kind == Kind.OWN ? 1 + extra : kind == Kind.RENEW_ONE ? 1 : kind == Kind.EXTRA ? extra : kind == Kind.RENEW_ALL ? 1 + listed : 0;
        o.sets = num(request, "colormasterQuantity");
        price(o);
        s.orders.add(o);
        if (o.sets > 0) u.paymentInfo = paymentInfo(o.shipping);
        return s.base + "/payment/" + o.id;
    }

    /** Licences at the list price, or the promo price when the order names a known code; delivery only with sets. */
    static void price(Order o) {
        Integer percent = PROMO_CODES.get(String.valueOf(str(o.shipping, "promoCode")).trim().toUpperCase());
        int licencePrice = Accounts.LICENSE_PRICE * (100 - (percent == null ? 0 : percent)) / 100;
        o.value = o.licences * licencePrice + o.sets * Accounts.COLOR_MASTER_PRICE;
        o.delivery = o.sets > 0 ? delivery(String.valueOf(str(o.shipping, "shippingCountryCode")).toUpperCase()) : 0;
    }

    /** Delivery price in cents by the country the sets go to. */
    static int delivery(String countryCode) {
        return countryCode.equals("DE") ? 590 : EU.contains(countryCode) ? 990 : 2490;
    }

    /** The buyer's last delivery address, as /user/info gives it for the next order. */
    static JsonObject paymentInfo(JsonObject form) {
        JsonObject p = new JsonObject();
        p.addProperty("shippingAddressCountry", str(form, "shippingCountryName"));
        for (String k : new String[]{"State", "ZipCode", "City", "Line1", "Line2"}) p.addProperty("shippingAddress" + k, str(form, "shippingAddress" + k));
        p.addProperty("shippingFullName", str(form, "recipientFullName"));
        p.addProperty("shippingPhone", str(form, "phone"));
        return p;
    }

    static JsonObject history(Order o) {
        JsonObject h = new JsonObject();
        h.addProperty("id", o.id);
        h.addProperty("orderDate", o.date);
        h.addProperty("status", o.status);
        h.addProperty("quantity", o.sets);
        h.addProperty("value", o.value);
        h.addProperty("deliveryAmount", o.sets > 0 ? o.delivery : null);
        JsonObject d = new JsonObject();
        d.addProperty("recipientFullName", str(o.shipping, "recipientFullName"));
        d.addProperty("recipientPhone", str(o.shipping, "phone"));
        for (String k : new String[]{"shippingAddressCity", "shippingAddressLine1", "shippingAddressLine2", "shippingAddressState", "shippingAddressZipCode", "shippingCountryName"})
            d.addProperty(k, str(o.shipping, k));
        d.addProperty("shippingCost", o.delivery);
        h.add("shippingDto", d);
        return h;
    }

    static JsonObject json(License l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("licenseNumber", l.number);
        o.add("nextPaymentDate", BackendServer.GSON.toJsonTree(l.nextPaymentDate));
        o.add("employee", l.employee);
        return o;
    }

    static Order find(BackendServer s, int id) {
        for (Order o : s.orders) if (o.id == id) return o;
        return null;
    }

    static License license(BackendServer s, User owner, int id) {
        for (License l : s.licenses) if (l.owner == owner && l.id == id) return l;
        return null;
    }

    /** An employee account holds the licence assigned to its phone (null: none any more). */
    static void hold(User u, License l) {
        if (u == null || !"EMPLOYEE".equals(u.type)) return;
        u.licenseStatus = l == null ? null : "ACTIVE";
        u.licenseNumber = l == null ? null : l.number;
        u.nextPaymentDate = l == null ? null : l.nextPaymentDate;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A year from the later of today and the date the licence runs to. */
    static int[] renewed(int[] date) {
        LocalDate from = LocalDate.now();
        if (date != null && LocalDate.of(date[0], date[1], date[2]).isAfter(from)) from = LocalDate.of(date[0], date[1], date[2]);
        LocalDate next = from.plusYears(1);
        return new int[]{next.getYear(), next.getMonthValue(), next.getDayOfMonth()};
    }

    /** A test's own call: the order is paid, so what it bought becomes licences with numbers. */
    static void markPaid(BackendServer s, Order o) {
        o.status = o.sets > 0 ? "NEW" : "COMPLETED";
        User u = o.user;
        if (o.kind == Kind.OWN || o.kind == Kind.RENEW_ALL) {
            u.licenseStatus = "ACTIVE";
            if (u.licenseNumber == null) u.licenseNumber = "LIC-" + (100000 + s.nextId++);
            u.nextPaymentDate = renewed(u.nextPaymentDate);
        }
        if (o.kind == Kind.OWN || o.kind == Kind.EXTRA) {
            for (int i = o.kind == Kind.OWN ? 1 : 0; i < o.licences; i++) {
                License l = new License(s.nextId++, u);
                l.nextPaymentDate = renewed(null);
                s.licenses.add(l);
                u.employeeLicences++;
            }
        }
        for (License l : s.licenses) {
            if (l.owner != u || !(o.kind == Kind.RENEW_ALL || o.kind == Kind.RENEW_ONE && l.id == o.request.get("licenseId").getAsInt())) continue;
            l.nextPaymentDate = renewed(l.nextPaymentDate);
            if (l.employee != null) hold(s.users.get(str(l.employee, "phone")), l);
        }
    }
}
