/*
 * Declares job plan exports for a list of ships and a year. Rows come from the three
 * get...ExportData methods, writeBase and writeYearData write to an OutputStream, and the export
 * methods either send the result to an HttpServletResponse or upload it and return a FileDto.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanExportVo;
import com.norredex.seacon.backend.system.model.dto.FileDto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface EquipmentJobPlanExportService {

    /**
     * 头舱页导出作业计划清单
     *
     * @param shipList 可以导出作业计划清单的船
     * @param year     要查询作业计划清单的年
     * @param type     导出类型1：初始化导出2：作业导出
     * @throws IOException IOE
     */
    void export(List<Long> shipList, Integer year, int type, HttpServletResponse response) throws IOException;

    /**
     * 查询基本数据 {@link #writeBase}
     */
    void writeBase(List<Long> shipId, OutputStream os, Integer year);

    /**
     * Also takes an InputStream source and an Integer type, beyond the output stream and year that
     * writeBase uses.
     */
    void writeYearData(List<Long> shipId, OutputStream os, Integer year, InputStream inputStream, Integer type);

    void exportBase(List<Long> shipId, Integer year, HttpServletResponse response) throws IOException;

    /**
     * This overload passes no type; the next one adds an Integer type.
     */
    FileDto exportYearDataAndUpdateToMinIo(String filename, List<Long> shipId, Integer year);

    FileDto exportYearDataAndUpdateToMinIo(String filename, List<Long> shipId, Integer year, Integer type);

    FileDto exportInitDataAndUpdateToMinIo(String filename, List<Long> shipId, Integer year);

    /**
     * The only upload form that also takes a month.
     */
    FileDto exportMonthDataAndUpdateToMinIo(String filename, List<Long> shipId, Integer year, Integer month, Integer type);

    /**
     * All three data getters take the same ships, year, month and type and return
     * EquipmentJobPlanExportVo rows.
     */
    List<EquipmentJobPlanExportVo> getYearExportData(List<Long> shipId, Integer year, Integer month, Integer type);

    List<EquipmentJobPlanExportVo> getInitExportData(List<Long> shipIds, Integer year, Integer month, Integer type);

    List<EquipmentJobPlanExportVo> getExportBaseData(List<Long> shipIds, Integer year, Integer month, Integer type);
}
