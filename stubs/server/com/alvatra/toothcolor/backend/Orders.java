package com.alvatra.toothcolor.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.raw;

/** Part of the backend stand-in: orders and their payment page. Every order stays UNPAID here. */
class Orders {
    static class Order {
        final int id;
        final User user;
        final JsonObject request;
        String status = "UNPAID";

        Order(int id, User user, JsonObject request) {
            this.id = id;
            this.user = user;
            this.request = request;
        }
    }

    static void register(BackendServer s) {
        s.route("POST", "/order", true, r -> ok(place(s, r.user, r.obj())));
        s.route("GET", "/payment/{id}", false, r -> {
            Order o = find(s, r.intParam(1));
            if (o == null) return error(404, "ORDER_NOT_FOUND");
            String page = "<html><body><h3>Order " + o.id + "</h3><p>Status: " + o.status
                    + "</p><p>Payment is not available on this server: the order stays unpaid.</p></body></html>";
            return raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Takes an order as UNPAID and gives the address of its payment page. */
    static String place(BackendServer s, User u, JsonObject request) {
        Order o = new Order(s.nextId++, u, request);
        s.orders.add(o);
        return s.base + "/payment/" + o.id;
    }

    static Order find(BackendServer s, int id) {
        for (Order o : s.orders) if (o.id == id) return o;
        return null;
    }

    /** A test's own call: the order is paid, so the buyer's licence becomes active for a year. */
    static void markPaid(Order o) {
        o.status = "COMPLETED";
        User u = o.user;
        u.licenseStatus = "ACTIVE";
        if (u.licenseNumber == null) u.licenseNumber = "LIC-" + (100000 + o.id);
        LocalDate next = LocalDate.now().plusYears(1);
        u.nextPaymentDate = new int[]{next.getYear(), next.getMonthValue(), next.getDayOfMonth()};
    }
}
