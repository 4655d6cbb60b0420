// Stand-in for Aspose.Cells: the cells of a sheet, looked up by name such as "B7".
package com.aspose.cells;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellReference;

public class Cells {
    private final HSSFSheet sheet;

    Cells(HSSFSheet sheet) {
        this.sheet = sheet;
    }

    public Cell get(String cellName) {
        CellReference ref = new CellReference(cellName);
        HSSFRow row = sheet.getRow(ref.getRow());
        if (row == null) row = sheet.createRow(ref.getRow());
        return new Cell(row.getCell(ref.getCol(), Row.MissingCellPolicy.CREATE_NULL_AS_BLANK));
    }
}
