/*
 * Downloads the list of shade guides, parses it with Gson and rewrites the local pattern table to
 * match. Each server entry is merged onto the stored pattern with the same id. Its colour-master
 * patches are rebuilt from scratch, and its zones are merged by id onto the stored zones. Entries
 * flagged as deleted are dropped, then the table is emptied and the merged patterns are inserted
 * one by one.
 */
package com.alvatra.toothcolor.net.query;

import android.content.Context;

import com.alvatra.toothcolor.AppDB;
import com.alvatra.toothcolor.db.bd_class.Line_Color;
import com.alvatra.toothcolor.db.bd_class.Pattern;
import com.alvatra.toothcolor.db.bd_class.Zone;
import com.alvatra.toothcolor.tooth_class.pattern_parse.AnswPatQuery;
import com.alvatra.toothcolor.tooth_class.pattern_parse.ColorMaster;
import com.alvatra.toothcolor.tooth_class.pattern_parse.Content;
import com.alvatra.toothcolor.tooth_class.pattern_parse.ZoneQry;
import com.alvatra.toothcolor.utils_math.PatternUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors the server's shade guides into the local pattern table.
 */
public class UpdatePattternDB {

    /**
     * Loads GET /shade-scale and stores it with UpdateDB. A failed request or parse does nothing.
     */
    public static void query(Context context) {
        new GetShadeScale(context).get(new GetShadeScale.CustomCallback() {
            @Override
            public void onSucess(String result) {
                // Any exception from parsing or from UpdateDB is swallowed; one thrown before the
                // table is cleared leaves the table as it was.
                try {
                    UpdateDB(new Gson().fromJson(result, AnswPatQuery.class));
                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    /**
     * Replaces the whole pattern table with the server's non-deleted patterns. A stored pattern
     * or zone with the same id is reused, so fields the server does not send are kept.
     */
    public static void UpdateDB(AnswPatQuery answPatQuery) {
        // Read before the null checks so that stored patterns can be reused by id.
        List<Pattern> DBPatterns = AppDB.getInstance().getDatabase().getDbpattern().getAll();
        // A reply without a data object leaves the table untouched.
        if (answPatQuery.getData() == null) {
            return;
        }
        // A data object without content counts as no guides, so the table is emptied.
        if (answPatQuery.getData().getContent() == null) {
            AppDB.getInstance().getDatabase().getDbpattern().nukeTable();
            return;
        }
        List<Pattern> newPatterns = new ArrayList<>();
        for (Content c : answPatQuery.getData().getContent()) {
            Pattern _p = null;
            // Linear scan with no break, so with duplicate stored ids the last match wins; n
            // server entries against m stored ones cost n×m comparisons.
            for (Pattern pd : DBPatterns) {
                if (pd.getId() == c.getId()) {
                    _p = pd;
                }
            }
            if (_p == null) {
                _p = new Pattern();
            }
            _p.setId(c.getId());
            // Only a non-null default guide id overwrites the stored value; the fields below are
            // replaced unconditionally.
            if (c.getDefaultShadeGuideId() != null) {
                _p.setDefaultShadeGuideId(c.getDefaultShadeGuideId());
            }
            _p.setIs_use(c.getActive());
            _p.setName(c.getName());
            // Throws if the entry has no image object; the exception is caught in query, and
            // because the table has not been cleared yet it is left as it was.
            _p.setUrl_img(c.getImage().getUrl());
            _p.setImg_clbrt(c.getLastCalibrationPhotoPath());
            _p.setImg_clbrt_angle(c.getAngle());

            // Patches are always rebuilt, so stored patches that are not in the reply disappear.
            List<Line_Color> line_colors = new ArrayList<>();
            for (ColorMaster lineColor : c.getColorMaster()) {
                Line_Color dblinec = new Line_Color();
                dblinec.setName(lineColor.getName());
                dblinec.setId(lineColor.getId());
                dblinec.setL(lineColor.getL());
                dblinec.setA(lineColor.getA());
                dblinec.setB(lineColor.getB());
                line_colors.add(dblinec);
            }
            _p.setLincolors(line_colors);

            List<Zone> _z = new ArrayList<>();
            for (ZoneQry zoneQry : c.getZones()) {
                // Zones are matched by id within the reused pattern, so zone fields the server
                // does not send keep their stored values.
                Zone zone_ = PatternUtil.getZone(zoneQry.getId(), _p.getZones());
                if (zone_ == null) {
                    zone_ = new Zone();
                }
                zone_.setId(zoneQry.getId());
                zone_.setL(zoneQry.getL());
                zone_.setA(zoneQry.getA());
                zone_.setB(zoneQry.getB());
                zone_.setName(zoneQry.getName());
                zone_.setCalibrate(zoneQry.getCalibrate());
                zone_.setWhitening(zoneQry.getWhitening());
                zone_.setNumber(zoneQry.getNumber());
                _z.add(zone_);
            }
            _p.setZones(_z);

            // Deleted entries are still merged but never reach the table, so the rewrite below
            // removes them.
            if (!c.getDeleted()) {
                newPatterns.add(_p);
            }
        }
        // The table is cleared only after every entry has been merged, so a failure in the loop
        // above never empties it.
        AppDB.getInstance().getDatabase().getDbpattern().nukeTable();
        for (Pattern p : newPatterns) {
            AppDB.getInstance().getDatabase().getDbpattern().insert(p);
        }
    }
}
