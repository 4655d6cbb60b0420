// Stand-in for Aspose.Cells: a workbook with one sheet, kept in Apache POI HSSF and saved as a real .xls.
package com.aspose.cells;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class Workbook {
    private final HSSFWorkbook workbook = new HSSFWorkbook();
    private final WorksheetCollection worksheets = new WorksheetCollection(workbook);

    public Workbook() {
        workbook.createSheet("Sheet1");
    }

    public WorksheetCollection getWorksheets() {
        return worksheets;
    }

    public void save(String fileName) throws Exception {
        try (OutputStream out = new FileOutputStream(fileName)) {
            workbook.write(out);
        }
    }
}
