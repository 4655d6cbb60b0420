// Stand-in for Aspose.Cells: the sheets of a Workbook, by index.
package com.aspose.cells;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class WorksheetCollection {
    private final HSSFWorkbook workbook;

    WorksheetCollection(HSSFWorkbook workbook) {
        this.workbook = workbook;
    }

    public Worksheet get(int index) {
        return new Worksheet(workbook.getSheetAt(index));
    }
}
