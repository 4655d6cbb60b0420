package com.alvatra.toothcolor.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.alvatra.toothcolor.backend.BackendServer.error;
import static com.alvatra.toothcolor.backend.BackendServer.ok;
import static com.alvatra.toothcolor.backend.BackendServer.page;

/**
 * Part of the backend stand-in: an account's patients and partners, and a patient's saved shade and
 * whitening analyses as the app reads them back.
 */
class Patients {
    static final String[] PATIENT_FIELDS = {"firstName", "lastName", "phone", "birthday", "insuranceId", "email", "number", "insuranceName"};
    static final String[] PARTNER_FIELDS = {"firstName", "lastName", "phone", "email"};

    /** A patient or a partner of one account. */
    static class Patient {
        final int id;
        final User owner;
        final JsonObject fields = new JsonObject();
        /** Saved analyses, each the JSON item the app reads: shade (…/analysis/doctor), whitening (…/analysis/whitening/doctor). */
        final List<JsonObject> analyses = new ArrayList<>(), whitening = new ArrayList<>();

        Patient(int id, User owner) {
            this.id = id;
            this.owner = owner;
        }

        JsonObject json() {
            JsonObject o = fields.deepCopy();
            o.addProperty("id", id);
            return o;
        }
    }

    static void register(BackendServer s) {
        records(s, "/patient", s.patients, PATIENT_FIELDS);
        records(s, "/partner", s.partners, PARTNER_FIELDS);
        s.route("GET", "/patient/{id}/analysis/doctor", true, r -> {
            Patient p = find(s.patients, r);
            return p == null ? error(404, "PATIENT_NOT_FOUND") : ok(page(p.analyses));
        });
        s.route("GET", "/patient/{id}/analysis/whitening/doctor", true, r -> {
            Patient p = find(s.patients, r);
            return p == null ? error(404, "PATIENT_NOT_FOUND") : ok(p.whitening);
        });
    }

    /** GET path (the account's list), POST path (new id), PUT and DELETE path/{id}. */
    private static void records(BackendServer s, String path, Map<Integer, Patient> all, String[] names) {
        s.route("GET", path, true, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Patient p : all.values()) if (p.owner == r.user) list.add(p.json());
            return ok(list);
        });
        s.route("POST", path, true, r -> {
            Patient p = new Patient(s.nextId++, r.user);
            copy(r.obj(), p.fields, names);
            all.put(p.id, p);
            return ok(p.id);
        });
        s.route("PUT", path + "/{id}", true, r -> {
            Patient p = find(all, r);
            if (p == null) return error(404, "NOT_FOUND");
            copy(r.obj(), p.fields, names);
            return ok(p.json());
        });
        s.route("DELETE", path + "/{id}", true, r -> {
            Patient p = find(all, r);
            if (p == null) return error(404, "NOT_FOUND");
            all.remove(p.id);
            return ok(true);
        });
    }

    /** The signed-in account's record with the path's first id, or null. */
    static Patient find(Map<Integer, Patient> all, BackendServer.Request r) {
        Patient p = all.get(r.intParam(1));
        return p != null && p.owner == r.user ? p : null;
    }

    private static void copy(JsonObject from, JsonObject to, String[] names) {
        for (String n : names) to.add(n, from.has(n) ? from.get(n) : com.google.gson.JsonNull.INSTANCE);
    }
}
