// Stand-in for Aspose.Cells: one cell; numbers are stored as numbers, anything else as text.
package com.aspose.cells;

import org.apache.poi.hssf.usermodel.HSSFCell;

public class Cell {
    private final HSSFCell cell;

    Cell(HSSFCell cell) {
        this.cell = cell;
    }

    public void putValue(Object value) {
        if (value instanceof Number) cell.setCellValue(((Number) value).doubleValue());
        else cell.setCellValue(String.valueOf(value));
    }
}
