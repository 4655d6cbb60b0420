/*
 * Declares Partner storage operations: list all, get one by a long key, find by name, insert,
 * delete, update, and empty the table.
 */
package com.alvatra.toothcolor.db;

import com.alvatra.toothcolor.tooth_class.partenrs.Partner;

import java.util.List;

public interface partnerDAO {
    List<Partner> getAll();

    Partner getById(long employeeId);

    List<Partner> find(String name);

    void insert(Partner partner);

    void delete(Partner partner);

    void update(Partner partner);

    void nukeTable();
}
