/*
 * Renders a monthly plan as a half-hour grid in an xlsx workbook and writes it to the system temp
 * directory as half_hour_gantt.xlsx, replacing any earlier file. Row 1 is a header with 48 columns
 * after the date column, two for each hour. Below it comes one row per plan date in ascending
 * order, and a slot cell is filled green when a detail's planTime equals that slot's start time.
 * Nothing is returned, and an IOException is rethrown as UncheckedIOException.
 */
package com.norredex.seacon.backend.schedule.utils;

import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanDetailVo;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleMonthlyPlanVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class HalfHourGanttChartUtil {

    public static void createExcelGantt(ScheduleMonthlyPlanVo planVo) {
        try (Workbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("月计划");

            // 创建单元格样式
            CellStyle dateStyle = workbook.createCellStyle();
            dateStyle.setAlignment(HorizontalAlignment.CENTER);
            dateStyle.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.getIndex());
            dateStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
            dateStyle.setBorderBottom(BorderStyle.THIN);

            CellStyle slotStyle = workbook.createCellStyle();
            slotStyle.setAlignment(HorizontalAlignment.CENTER);
            slotStyle.setFillForegroundColor(IndexedColors.LIGHT_GREEN.getIndex());
            slotStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);

            // 创建表头行
            Row dateRow = sheet.createRow(1);
            dateRow.createCell(0).setCellValue("日期");
            int colIndex = 1;

            // 填充小时表头，每小时占两列
            Calendar cal = Calendar.getInstance();
            cal.set(planVo.getPlanYear(), planVo.getPlanMonth(), 1, 0, 0, 0);
            for (int hour = 0; hour < 24; hour++) {
                // The minute values 30 and 60 give two columns per hour: the first shows the
                // zero-padded hour and the second shows spaces. Hour h therefore starts at column
                // 1 + 2h, so hour 09 sits in columns 19 and 20.
                for (int minute = 30; minute <= 60; minute += 30) {
                    if(minute == 30){
                        if(hour == 0){
                            new SimpleDateFormat("MM-dd");
                        }
                        dateRow.createCell(colIndex).setCellValue(String.format("%02d",hour));
                    }else{
                        dateRow.createCell(colIndex).setCellValue("    ");
                    }
                    colIndex++;
                }

            }
            cal.add(Calendar.DAY_OF_MONTH, 1);

            // 填充时间槽数据
            int rowIndex = 2;

            // Grouping into a TreeMap sorts the dates, so the data rows start at index 2 in date
            // order. The plan's details list must be non-null.
            Map<LocalDate, List<ScheduleMonthlyPlanDetailVo>> dateListMap = planVo.getDetails().stream()
                    .collect(Collectors.groupingBy(ScheduleMonthlyPlanDetailVo::getPlanDate, TreeMap::new, Collectors.toList()));

            for(LocalDate localDate : dateListMap.keySet()){
                List<ScheduleMonthlyPlanDetailVo> details = dateListMap.get(localDate);
                Row row = sheet.createRow(rowIndex++);
                row.createCell(0).setCellValue(localDate.toString());
                for(ScheduleMonthlyPlanDetailVo detailVo : details){
                    // The column counter restarts for each detail, and each detail scans all 48
                    // slots. A detail at hour h and minute m lands in column 1 + 2h + m/30, so
                    // 09:30 goes to column 20.
                    colIndex = 1;
                    for (int hour = 0; hour < 24; hour++) {
                        for (int minute = 0; minute < 60; minute+=30) {

                            LocalTime time = LocalTime.parse(String.format("%02d:%02d", hour,minute));
                            // Only exact half-hour times match. A planTime such as 09:15 marks no
                            // cell, but its date row is still written with just the date label.
                            if(time.equals(detailVo.getPlanTime())){
                                Cell slotCell = row.createCell(colIndex);
                                // The cell is left empty, so only the green fill marks the slot.
                                // Two details in the same slot simply create that same cell again.
                                slotCell.setCellValue("");
                                slotCell.setCellStyle(slotStyle);
                            }
                            colIndex++;

                        }
                    }
                }

            }


            // 自动调整列宽
            for (int i = 0; i < colIndex; i++) {
                sheet.autoSizeColumn(i);
            }

            // 保存文件
            try (FileOutputStream fileOut = new FileOutputStream(new File(System.getProperty("java.io.tmpdir"), "half_hour_gantt.xlsx"))) {
                workbook.write(fileOut);
                System.out.println("Excel甘特图已保存为 half_hour_gantt.xlsx");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Builds a Date in the default time zone with seconds and milliseconds set to zero. The month
     * is Calendar's zero-based value, for example 0 for January.
     */
    private static Date createDate(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day, hour, minute, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
