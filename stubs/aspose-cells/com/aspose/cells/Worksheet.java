// Stand-in for Aspose.Cells: one sheet of a Workbook.
package com.aspose.cells;

import org.apache.poi.hssf.usermodel.HSSFSheet;

public class Worksheet {
    private final HSSFSheet sheet;

    Worksheet(HSSFSheet sheet) {
        this.sheet = sheet;
    }

    public Cells getCells() {
        return new Cells(sheet);
    }
}
