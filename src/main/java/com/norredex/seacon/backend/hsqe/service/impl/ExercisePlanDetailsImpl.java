/*
 * Stores, deletes and updates annual exercise plan detail rows through the MyBatis-Plus base
 * service, and exports a ship's or a ship-shore plan as a filled Excel or Word file whose upload
 * URL is returned. Each export follows the same path. It picks Windows or Linux template paths
 * from the os.name property, loads detail rows through the mapper, and resolves their projects in
 * one batch query. It then builds one row object or map per detail plus a header object, renders
 * them with yukaSinglePlanExport or singleVesselImpl.exportTemplateDocx, and uploads the bytes
 * through fileEntity. The only shared state is the static month-to-setter table, which is filled
 * once and then only read.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.annotation.DataChangeLog;
import com.norredex.seacon.backend.config.TemplateProperties;
import com.norredex.seacon.backend.hsqe.constants.ExerciseConstant;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanDetailsMapper;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectGroupMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseSingleVesselMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExercisePlanDetailsConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseShorePlanDetailsFileQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShorePlanApprovalVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShorePlanFileVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseYukaSinglePlanFileVo;
import com.norredex.seacon.backend.hsqe.service.ExerciseLogService;
import com.norredex.seacon.backend.hsqe.service.ExercisePlanDetailsService;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.utils.ExcelUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 年度演习计划 服务实现类
 */
@Service
public class ExercisePlanDetailsImpl extends BaseServiceImpl<ExercisePlanDetailsMapper, ExercisePlanDetailsEntity> implements ExercisePlanDetailsService {

    /**
     * Used to warn about unrecognised month names in the single-ship export and about temporary
     * files that could not be deleted.
     */
    private static final Logger log = LoggerFactory.getLogger(ExercisePlanDetailsImpl.class);

    @Autowired
    ExercisePlanDetailsConverter exercisePlanDetailsConverter;

    @Autowired
    ExercisePlanDetailsMapper exercisePlanDetailsMapper;

    @Autowired
    ExerciseLogService exerciseLogService;

    @Autowired
    ExerciseProjectMapper projectMapper;

    @Autowired
    ExerciseProjectGroupMapper projectGroupMapper;

    @Autowired
    ExercisePlanMapper planMapper;

    @Autowired
    ShipBaseInfoService shipBaseInfoService;

    @Autowired
    ExerciseSingleVesselMapper singleVesselMapper;

    /**
     * Used only by the shore dry-powder export to render its Word template.
     */
    @Autowired
    ExerciseSingleVesselImpl singleVesselImpl;

    @Autowired
    FileService fileService;

    /**
     * Its path is prefixed to export file names in fileEntity before only the last '/'-separated
     * segment is kept.
     */
    @Autowired
    TemplateProperties properties;

    /**
     * Each template path comes as a Windows and Linux pair. The exports choose a pair by checking
     * whether the lowercased os.name starts with the WIN or LINUX constant.
     */
    @Value("${file.windows.yuka-plan-path}")
    private String yuka_plan_windows;

    @Value("${file.linux.yuka-plan-path}")
    private String yuka_plan_linux;

    @Value("${file.windows.dry-powder-plan-path}")
    private String dry_powder_plan_windows;

    @Value("${file.linux.dry-powder-plan-path}")
    private String dry_powder_plan_linux;

    /**
     * These 'single-' keys feed the shore export, not the single-ship export.
     */
    @Value("${file.windows.single-dry-powder-plan-path}")
    private String shore_dry_powder_plan_windows;

    @Value("${file.linux.single-dry-powder-plan-path}")
    private String shore_dry_powder_plan_linux;

    @Value("${file.windows.single-yuka-plan-path}")
    private String shore_yuka_plan_windows;

    @Value("${file.linux.single-yuka-plan-path}")
    private String shore_yuka_plan_linux;


    /**
     * Maps full English month names, matched exactly and case-sensitively after trimming, to the
     * month-column setters of the single-ship row object. For example, a stored value "March, May"
     * splits into "March" and " May", which trim to setMar and setMay.
     */
    private static final Map<String, BiConsumer<ExerciseYukaSinglePlanFileVo, String>> monthSetters = new HashMap<>();

    static {
        monthSetters.put("January", ExerciseYukaSinglePlanFileVo::setJan);
        monthSetters.put("February", ExerciseYukaSinglePlanFileVo::setFeb);
        monthSetters.put("March", ExerciseYukaSinglePlanFileVo::setMar);
        monthSetters.put("April", ExerciseYukaSinglePlanFileVo::setApr);
        monthSetters.put("May", ExerciseYukaSinglePlanFileVo::setMay);
        monthSetters.put("June", ExerciseYukaSinglePlanFileVo::setJun);
        monthSetters.put("July", ExerciseYukaSinglePlanFileVo::setJul);
        monthSetters.put("August", ExerciseYukaSinglePlanFileVo::setAug);
        monthSetters.put("September", ExerciseYukaSinglePlanFileVo::setSep);
        monthSetters.put("October", ExerciseYukaSinglePlanFileVo::setOct);
        monthSetters.put("November", ExerciseYukaSinglePlanFileVo::setNov);
        monthSetters.put("December", ExerciseYukaSinglePlanFileVo::setDec);
    }

    /**
     * Runs in a transaction rolled back on any exception, and is recorded by the DataChangeLog
     * aspect as an insert.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    @DataChangeLog(businessType = "ExercisePlanDetails", tableName = "exercise_plan_details", description = "新增演习计划明细", methodType = "insert")
    public boolean insert(ExercisePlanDetailsDto exercisePlanDetailsDto) {
        ExercisePlanDetailsEntity planDetailsEntity = exercisePlanDetailsConverter.toEntity(exercisePlanDetailsDto);
        boolean status = this.save(planDetailsEntity);
        if (status) {
            // Copies the generated primary key back into the caller's DTO, so the caller can refer
            // to the new row after a successful save.
            exercisePlanDetailsDto.setId(planDetailsEntity.getId());
        }
        return status;
    }

    /**
     * Reports its result in a map with a boolean "status" and a "msg" text instead of throwing. A
     * missing row or a row whose status is "1004" is refused before anything is removed.
     */
    @Override
    public Map<String, Object> delete(String id) {
        Map<String, Object> map = new HashMap<>();
        ExercisePlanDetailsEntity planDetailsEntity = getById(id);
        if (planDetailsEntity == null) {
            map.put("status", false);
            map.put("msg", "删除失败");
            return map;
        }
        if ("1004".equals(planDetailsEntity.getStatus())) {
            map.put("status", false);
            map.put("msg", "流程已提交，不允许删除");
            return map;
        }
        // Type 0 removes every detail row of the same plan, group and project together, while type
        // 1 removes only this row. Any other type removes nothing and ends with status false.
        Integer exerciseType = planDetailsEntity.getExerciseType();
        boolean status = false;
        if (exerciseType == 0) {
            LambdaQueryWrapper<ExercisePlanDetailsEntity> planDetailsEntityWrapper = new LambdaQueryWrapper<ExercisePlanDetailsEntity>()
                    .eq(ExercisePlanDetailsEntity::getPlanId, planDetailsEntity.getPlanId())
                    .eq(ExercisePlanDetailsEntity::getExerciseGroupId, planDetailsEntity.getExerciseGroupId())
                    .eq(ExercisePlanDetailsEntity::getExerciseProjectId, planDetailsEntity.getExerciseProjectId());
            List<ExercisePlanDetailsEntity> planDetailsEntityList = exercisePlanDetailsMapper.selectList(planDetailsEntityWrapper);
            // The matched list includes the row passed in, so the whole set goes in one batch
            // removal.
            status = removeByIds(planDetailsEntityList);
            map.put("status", status);
            if (status) {
                map.put("msg", "计划演习删除成功");
            }
        } else if (exerciseType == 1) {
            status = removeById(id);
            map.put("status", status);
            if (status) {
                map.put("msg", "临时演习删除成功");
            }
        }
        // Covers a failed removal in either branch and an unknown exercise type. A success message
        // is never overwritten, because it is only set when status is true.
        if (!status) {
            map.put("msg", "删除失败");
        }
        return map;
    }

    /**
     * Despite its name, this method only ever inserts. A row with the same project, cycle and
     * month string already counts as a duplicate. For example, if project 7 already has the month
     * string "March" in the same cycle, count returns 1, nothing is saved, and status stays false.
     */
    @Override
    public Map<String, Object> saveOrUpdate(ExercisePlanDetailsDto exercisePlanDetailsDto) {
        Map<String, Object> map = new HashMap<>();
        LambdaQueryWrapper<ExercisePlanDetailsEntity> planDetailsWrapper = new LambdaQueryWrapper<ExercisePlanDetailsEntity>()
                .eq(ExercisePlanDetailsEntity::getExerciseProjectId, exercisePlanDetailsDto.getExerciseProjectId())
                .eq(ExercisePlanDetailsEntity::getExerciseCycle, exercisePlanDetailsDto.getExerciseCycle())
                .eq(ExercisePlanDetailsEntity::getExerciseMonth, exercisePlanDetailsDto.getExerciseMonth());
        ExercisePlanDetailsEntity planDetailsEntity = exercisePlanDetailsConverter.toEntity(exercisePlanDetailsDto);
        boolean status = false;
        if (this.count(planDetailsWrapper) > 0) {
            map.put("msg", "演习项目已存在，请勿重复添加");
        } else {
            status = this.save(planDetailsEntity);
            if (status) {
                map.put("msg", "添加成功");
            } else {
                map.put("msg", "添加失败");
            }
        }
        map.put("status", status);

        return map;
    }

    /**
     * Only updates existing rows by primary key in one batch and never inserts. The result is the
     * batch update's boolean.
     */
    @Override
    public boolean saveOrUpdate(List<ExercisePlanDetailsDto> exercisePlanDetailsDto) {
        List<ExercisePlanDetailsEntity> planDetailsEntityList = exercisePlanDetailsConverter.toEntity(exercisePlanDetailsDto);
        return this.updateBatchById(planDetailsEntityList);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    @DataChangeLog(businessType = "ExercisePlanDetails", tableName = "exercise_plan_details", description = "修改演习月份", methodType = "update")
    public boolean update(ExercisePlanDetailsDto exercisePlanDetailsdto) {
        return updateById(exercisePlanDetailsConverter.toEntity(exercisePlanDetailsdto));
    }

    @Override
    public String singlePlanDetailsExport(Integer years, String shipid, Integer shipType) {
        Map<String, Object> map = new HashMap<>();
        // Holds the ids of every plan for this ship and year as strings. It feeds both the detail
        // query and the later header-plan query.
        List<String> id = new ArrayList<>();
        LambdaQueryWrapper<ExercisePlanEntity> planEntityWrapper = new LambdaQueryWrapper<ExercisePlanEntity>()
                .eq(ExercisePlanEntity::getExerciseYears, years)
                .eq(ExercisePlanEntity::getExerciseShipId, shipid);
        List<ExercisePlanEntity> exercisePlanEntities = planMapper.selectList(planEntityWrapper);
        if (exercisePlanEntities != null && !exercisePlanEntities.isEmpty()) {
            exercisePlanEntities.forEach(plan -> {
                id.add(plan.getId().toString());
            });
        }
        String os = System.getProperty("os.name");
        String yukaPlanPath = "";
        String dryPowderPlanPath = "";
        if (os.toLowerCase().startsWith(ExerciseConstant.WIN)) {
            yukaPlanPath = yuka_plan_windows;
            dryPowderPlanPath = dry_powder_plan_windows;
        } else if (os.toLowerCase().startsWith(ExerciseConstant.LINUX)) {
            yukaPlanPath = yuka_plan_linux;
            dryPowderPlanPath = dry_powder_plan_linux;
        }

        List<ExerciseYukaSinglePlanFileVo> planShoreFileVoList = new ArrayList<>();
        // The detail rows for all of the collected plans together; their list order becomes the
        // exported row order.
        List<ExercisePlanDetailsEntity> planDetailsEntityList = exercisePlanDetailsMapper.detailsMonthInfo(id);
        Set<Long> projectIds = new HashSet<>();
        FileDto fileDto = new FileDto();
        if (planDetailsEntityList != null && !planDetailsEntityList.isEmpty()) {
            for (ExercisePlanDetailsEntity entity : planDetailsEntityList) {
                projectIds.add(entity.getExerciseProjectId());
            }
            // The set removes duplicate project ids, and the map lets each row find its project
            // without a query per row.
            Map<Long, ExerciseProjectEntity> projectMap = projectMapper.selectBatchIds(projectIds).stream()
                    .collect(Collectors.toMap(ExerciseProjectEntity::getId, Function.identity()));
            JSONObject obj = new JSONObject();
            if (ExerciseConstant.SHIP_YUKA_ID.equals(shipType)) {
                // Yuka layout: each detail becomes one row with a 1-based serial, the project's
                // Chinese name and "√" in each month column listed in its month string.
                for (int i = 0; i < planDetailsEntityList.size(); i++) {
                    ExerciseYukaSinglePlanFileVo planShoreFileVo = new ExerciseYukaSinglePlanFileVo();
                    ExercisePlanDetailsEntity planDetailsEntity = planDetailsEntityList.get(i);
                    // The serial follows list position, so the third detail row is numbered 3.
                    planShoreFileVo.setSize(i + 1);
                    ExerciseProjectEntity project = projectMap.get(planDetailsEntity.getExerciseProjectId());
                    planShoreFileVo.setItem(project.getProjectChinese());
                    String monthsStr = planDetailsEntity.getExerciseMonth();
                    if (monthsStr != null && !monthsStr.isEmpty()) {
                        String[] months = monthsStr.split(",");
                        for (String month : months) {
                            String trimmedMonth = month.trim();
                            BiConsumer<ExerciseYukaSinglePlanFileVo, String> setter = monthSetters.get(trimmedMonth);
                            if (setter != null) {
                                setter.accept(planShoreFileVo, "√");
                            } else {
                                log.warn("未知的月份名称: {}", trimmedMonth);
                            }
                        }
                    }
                    planShoreFileVoList.add(planShoreFileVo);
                }
                //第一个数据的总经理、主管、日期
                LambdaQueryWrapper<ExercisePlanEntity> planEntitWrapper = new LambdaQueryWrapper<ExercisePlanEntity>()
                        .in(ExercisePlanEntity::getId, id)
                        .orderByDesc(ExercisePlanEntity::getCreateTime)
                        .last("LIMIT 1");
                // Despite the comment above, this picks the most recently created of the collected
                // plans. Its update time, id, ship and signature supply the sheet header.
                ExercisePlanEntity exercisePlanEntity = planMapper.selectOne(planEntitWrapper);
                LocalDateTime updateTime = exercisePlanEntity.getUpdateTime();
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                String dateStr = updateTime.format(formatter);
                ShipBaseInfoVo shjipInfo = shipBaseInfoService.getById(exercisePlanEntity.getExerciseShipId());
                // The value looked up for the plan's ship is loaded as an image into the "master"
                // field.
                String selectsign = singleVesselMapper.selectsign(exercisePlanEntity.getExerciseShipId());
                obj.put("date", dateStr);
                // The same formatted date goes into two header fields, so two template
                // placeholders both show it.
                obj.put("newDate", dateStr);
                obj.put("id", exercisePlanEntity.getId());
                obj.put("shipName", shjipInfo.getShipName());
                obj.put("master", ExcelUtil.loadNetworkImage(selectsign, 15, 0));
                // The temporary expanded workbook is written into the same folder as the template.
                Path path = Paths.get(yukaPlanPath);
                Path parentPath = path.getParent();
                // Row index 8 (zero-based) is the template row that is repeated once for each
                // detail.
                byte[] bytes = yukaSinglePlanExport(String.valueOf(parentPath), yukaPlanPath, 8, planShoreFileVoList, obj);
                String fileName = "CAPT-21 船舶年度演习计划 Ship annual drill plan V4.0.xlsx";
                fileDto = fileEntity(fileName, bytes);
                return fileDto.getUrl();
            } else if (ExerciseConstant.SHIP_DRY_POWDER_ID.equals(shipType)) {
                String fill = "";
                for (int i = 0; i < planDetailsEntityList.size(); i++) {
                    ExerciseYukaSinglePlanFileVo planShoreFileVo = new ExerciseYukaSinglePlanFileVo();
                    ExercisePlanDetailsEntity planDetailsEntity = planDetailsEntityList.get(i);
                    planShoreFileVo.setSize(i + 1);
                    ExerciseProjectEntity project = projectMap.get(planDetailsEntity.getExerciseProjectId());
                    planShoreFileVo.setItem(project.getProjectChinese());
                    String monthsStr = planDetailsEntity.getExerciseMonth();
                    if (monthsStr != null && !monthsStr.isEmpty()) {
                        String[] months = monthsStr.split(",");
                        for (String month : months) {
                            String trimmedMonth = month.trim();
                            BiConsumer<ExerciseYukaSinglePlanFileVo, String> setter = monthSetters.get(trimmedMonth);
                            if (setter != null) {
                                // A row whose status is "1004" gets "●" in every month it lists,
                                // and any other status gets "○". Every marked month in one row
                                // therefore shares one symbol.
                                if (planDetailsEntity.getStatus().equals("1004")) {
                                    fill = "●";
                                } else {
                                    fill = "○";
                                }
                                setter.accept(planShoreFileVo, fill);
                            } else {
                                log.warn("未知的月份名称: {}", trimmedMonth);
                            }
                        }
                    }
                    planShoreFileVo.setCycle(planDetailsEntity.getExerciseCycle());
                    planShoreFileVoList.add(planShoreFileVo);
                }
                //第一个数据的总经理、主管、日期
                LambdaQueryWrapper<ExercisePlanEntity> planEntitWrapper = new LambdaQueryWrapper<ExercisePlanEntity>()
                        .in(ExercisePlanEntity::getId, id)
                        .orderByDesc(ExercisePlanEntity::getCreateTime)
                        .last("LIMIT 1");
                ExercisePlanEntity exercisePlanEntity = planMapper.selectOne(planEntitWrapper);
                ShipBaseInfoVo shjipInfo = shipBaseInfoService.getById(exercisePlanEntity.getExerciseShipId());
                obj.put("shipName", shjipInfo.getShipName());
                Path path = Paths.get(dryPowderPlanPath);
                Path parentPath = path.getParent();
                // The repeated row is index 2, and the header carries only the ship name.
                byte[] bytes = yukaSinglePlanExport(String.valueOf(parentPath), dryPowderPlanPath, 2, planShoreFileVoList, obj);
                String fileName = "SSC020101 船舶年度演习计划 Annual emergency drill for MV." + shjipInfo.getShipName() + ".xlsx";
                fileDto = fileEntity(fileName, bytes);
                return fileDto.getUrl();
            }
        }
        // Reached when no detail rows were found or the ship type matched neither branch.
        return null;
    }

    @Override
    public String shorePlanDetailsExport(ExerciseShorePlanDetailsFileQuery shorePlanDetailsFileQuery) {
        Long shipId = shorePlanDetailsFileQuery.getShipId();
        Integer shipTypeId = shorePlanDetailsFileQuery.getShipTypeId();
        List<String> id = shorePlanDetailsFileQuery.getId();
        List<String> years = shorePlanDetailsFileQuery.getYears();
        // Sorts the caller's year list in place by numeric value, so year1 and mxyear1 hold the
        // earliest year. A year that is not an integer makes parseInt throw.
        years.sort(Comparator.comparingInt(Integer::parseInt));
        String moduleCode = shorePlanDetailsFileQuery.getModuleCode();
        String os = System.getProperty("os.name");
        String yukaPlanPath = "";
        String dryPowderPlanPath = "";
        if (os.toLowerCase().startsWith(ExerciseConstant.WIN)) {
            dryPowderPlanPath = shore_dry_powder_plan_windows;
            yukaPlanPath = shore_yuka_plan_windows;
        } else if (os.toLowerCase().startsWith(ExerciseConstant.LINUX)) {
            dryPowderPlanPath = shore_dry_powder_plan_linux;
            yukaPlanPath = shore_yuka_plan_linux;
        }
        Map<String, Object> map = new HashMap<>();
        FileDto fileDto = new FileDto();
        List<ExercisePlanDetailsEntity> planDetailsEntityList = exercisePlanDetailsMapper.detailsYearsInfo(id);
        Set<Long> projectIds = new HashSet<>();
        if (planDetailsEntityList != null && !planDetailsEntityList.isEmpty()) {
            for (ExercisePlanDetailsEntity entity : planDetailsEntityList) {
                projectIds.add(entity.getExerciseProjectId());
            }
            Map<Long, ExerciseProjectEntity> projectMap = projectMapper.selectBatchIds(projectIds).stream()
                    .collect(Collectors.toMap(ExerciseProjectEntity::getId, Function.identity()));
            ShipBaseInfoVo shipInfo = shipBaseInfoService.getById(shipId);
            // Word branch: one row map per detail. It holds the project name under "item" and a
            // "√" or empty string under year1 to yearN, one per requested year in sorted order.
            if (shipTypeId.equals(ExerciseConstant.SHIP_DRY_POWDER_ID) && moduleCode.equals("shipShoreExercise")) {
                List<Map<String, Object>> dataList = new ArrayList<>();
                for (int i = 0; i < planDetailsEntityList.size(); i++) {
                    Map<String, Object> rowData = new HashMap<>();
                    ExercisePlanDetailsEntity planDetailsEntity = planDetailsEntityList.get(i);
                    ExerciseProjectEntity project = projectMap.get(planDetailsEntity.getExerciseProjectId());
                    rowData.put("item", project.getProjectChinese());
                    String exerciseYears = planDetailsEntity.getExerciseMonth();
                    for (int j = 0; j < years.size(); j++) {
                        String year = years.get(j);
                        // The detail's month field is searched for each year as plain text. A year
                        // is ticked whenever its string appears anywhere in that field.
                        if (exerciseYears.contains(year)) {
                            rowData.put("year" + (j + 1), "√");
                        } else {
                            rowData.put("year" + (j + 1), "");
                        }
                    }
                    dataList.add(rowData);
                }
                Map<String, Object> params = new HashMap<>();
                // "popo" is both the key of the row list and the name passed to exportTemplateDocx
                // for the repeated table rows.
                params.put("popo", dataList);
                for (int i = 0; i < years.size(); i++) {
                    params.put("mxyear" + (i + 1), years.get(i));
                }
                params.put("pa", "未知");
                // Marine and general-manager signature URLs for the ship become 80-by-30 pictures
                // in the Word template.
                ExerciseShorePlanFileVo shorePlanFileVo = exercisePlanDetailsMapper.roleInfo(shipId);
                params.put("mPhoto", Pictures.ofUrl(shorePlanFileVo.getMarineUrl()).size(80, 30).create());
                params.put("gmPhoto", Pictures.ofUrl(shorePlanFileVo.getGmUrl()).size(80, 30).create());
                // Approval records are read for the first plan id only. The date part, the first
                // ten characters of the update time, of a level "0" record fills mDate and of a
                // level "2" record fills gmDate. A later record of the same level overwrites an
                // earlier one.
                List<ExerciseShorePlanApprovalVo> shipShoreExercise = exercisePlanDetailsMapper.approvalInfo(moduleCode, id.get(0));
                shipShoreExercise.forEach(item -> {
                    String currentLevel = item.getCurrentLevel();
                    if ("0".equals(currentLevel)) {
                        params.put("mDate", StringUtils.left(item.getUpdateTime(), 10));
                    } else if ("2".equals(currentLevel)) {
                        params.put("gmDate", StringUtils.left(item.getUpdateTime(), 10));
                    }
                });
                byte[] bytes = singleVesselImpl.exportTemplateDocx(params, dryPowderPlanPath, false, "popo");
                String fileName = "SSC020102 船岸联合演习五年计划表 Five years plan for ship-shore joint exercise.docx";
                fileDto = fileEntity(fileName, bytes);
                return fileDto.getUrl();
            } else if (shipTypeId.equals(ExerciseConstant.SHIP_YUKA_ID) && moduleCode.equals("shipShoreExercise")) {
                // Excel branch: each detail becomes a map row with ship name, year and project
                // name. The header holds empty dept and remark fields, the level "2" approval date
                // and the two signature images.
                JSONObject obj = new JSONObject();
                List<Map<String, Object>> participants = new ArrayList<>();
                for (int i = 0; i < planDetailsEntityList.size(); i++) {
                    ExercisePlanDetailsEntity planDetailsEntity = planDetailsEntityList.get(i);
                    ExerciseProjectEntity project = projectMap.get(planDetailsEntity.getExerciseProjectId());
                    Map<String, Object> participant = new HashMap<>();
                    participant.put("shipName", shipInfo.getShipName());
                    participant.put("year", planDetailsEntity.getExerciseYears());
                    participant.put("item", project.getProjectChinese());
                    participants.add(participant);
                }
                obj.put("dept", "");
                List<ExerciseShorePlanApprovalVo> shipShoreExercise = exercisePlanDetailsMapper.approvalInfo(moduleCode, id.get(0));
                shipShoreExercise.forEach(item -> {
                    String currentLevel = item.getCurrentLevel();
                    if ("2".equals(currentLevel)) {
                        obj.put("date", StringUtils.left(item.getUpdateTime(), 10));
                    }
                });
                obj.put("remark", "");
                ExerciseShorePlanFileVo shorePlanFileVo = exercisePlanDetailsMapper.roleInfo(shipId);
                obj.put("charge", ExcelUtil.loadNetworkImage(shorePlanFileVo.getMarineUrl(), 7, 2));
                obj.put("gm", ExcelUtil.loadNetworkImage(shorePlanFileVo.getGmUrl(), 6, 2));
                Path path = Paths.get(yukaPlanPath);
                Path parentPath = path.getParent();
                // The row maps are keyed by the template's list field names. Rows start at
                // zero-based index 4.
                byte[] bytes = yukaSinglePlanExport(String.valueOf(parentPath), yukaPlanPath, 4, participants, obj);
                String fileName = "MD-001 年度船岸应急演习计划 Annual Shore-ship Emergency Exercises Plan V4.0.xlsx";
                fileDto = fileEntity(fileName, bytes);
                return fileDto.getUrl();
            }
        }
        return null;
    }

    @Override
    public int getMonthNumber(String monthName) {
        for (Month month : Month.values()) {
            if (month.getDisplayName(TextStyle.FULL, Locale.ENGLISH).equalsIgnoreCase(monthName)) {
                return month.getValue();
            }
        }
        throw new IllegalArgumentException("Invalid month name: " + monthName);
    }

    /**
     * Works in two phases. POI first expands the template row at startsize into one row per
     * element and saves the result to a uniquely named temporary .xlsx file. EasyExcel then fills
     * the "list" collection and the single header values from obj into that file, and the result
     * is returned as bytes. The temporary file is deleted in finally on success and failure alike.
     */
    public <T> byte[] yukaSinglePlanExport(String tempDir, String templatePath, int startsize, List<T> participants, JSONObject obj) {
        if (tempDir == null || templatePath == null) {
            throw new IllegalArgumentException("参数不能为空");
        }

        // A random UUID name keeps concurrent exports in the same folder from writing to one file.
        String uuid = String.valueOf(UUID.randomUUID());
        String temporaryFilePath = tempDir + "/" + uuid + ".xlsx";
        File tempFile = new File(temporaryFilePath);
        byte[] bs;
        try (FileInputStream fis = new FileInputStream(templatePath);
             Workbook workbook = new XSSFWorkbook(fis);
        ) {
            Sheet sheet = workbook.getSheetAt(0);
            // startsize is a zero-based row index; a missing row stops the export before any file
            // is written.
            Row sourceRow = sheet.getRow(startsize);

            if (sourceRow == null) {
                throw new RuntimeException("第" + startsize + "行不存在，请检查文件！");
            }

            // 遍历复制行并调整后续行的位置
            for (int j = 0; j < participants.size() - 1; j++) {
                int oldsize = startsize + j;
                int size = startsize + j + 1;

                // 向下移动其余的行
                sheet.shiftRows(size, sheet.getLastRowNum(), 1);

                // 创建新的行
                Row newRow = sheet.createRow(size);

                // 复制源行的单元格和样式
                for (int i = 0; i < sourceRow.getLastCellNum(); i++) {
                    Cell sourceCell = sourceRow.getCell(i);
                    if (sourceCell != null) {
                        Cell newCell = newRow.createCell(i);
                        CellStyle newStyle = workbook.createCellStyle();
                        newStyle.cloneStyleFrom(sourceCell.getCellStyle());
                        newCell.setCellStyle(newStyle);
                    }
                }

                // 遍历并复制合并单元格
                for (CellRangeAddress mergedRegion : new ArrayList<>(sheet.getMergedRegions())) {
                    // A region starting or ending on the previous row (the template row first,
                    // then each earlier copy) is duplicated one row lower. For example, rows 8–8
                    // over columns 1–3 becomes rows 9–9 over columns 1–3.
                    if (mergedRegion.getFirstRow() == oldsize || mergedRegion.getLastRow() == oldsize) {
                        // 复制合并单元格区域并调整位置
                        CellRangeAddress newMergedRegion = new CellRangeAddress(
                                mergedRegion.getFirstRow() + 1, // 向下移动
                                mergedRegion.getLastRow() + 1,
                                mergedRegion.getFirstColumn(),
                                mergedRegion.getLastColumn()
                        );
                        sheet.addMergedRegion(newMergedRegion);
                    }
                }
            }

            // 将更新后的Workbook保存到一个临时文件
            try (FileOutputStream fos = new FileOutputStream(temporaryFilePath)) {
                workbook.write(fos);
                workbook.close();
            }
            // 创建一个新的 OutputStream 以用于填充模板
            //输出流
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            //创建ExcelWriter准备使用模板和新创建的OutputStream
            try (FileInputStream templateStream = new FileInputStream(temporaryFilePath);
                 ExcelWriter excelWriter = EasyExcel.write(outputStream).withTemplate(templateStream).build()) {
                WriteSheet writeSheet = EasyExcel.writerSheet().build();
                // 使用ExcelWriter进行模板填充
                FillWrapper fillWrapper = new FillWrapper("list", participants);
                excelWriter.fill(fillWrapper, writeSheet);
                excelWriter.fill(obj, writeSheet);
            }
            // ExcelWriter关闭后输出流中才是完整的文件
            bs = outputStream.toByteArray();
        } catch (IOException ioException) {
            // I/O failures become unchecked exceptions. The temporary file is still removed by the
            // finally block.
            throw new RuntimeException("单船油化计划生成Excel失败", ioException);
        } finally {
            if (tempFile.exists()) {
                boolean deleted = tempFile.delete();
                if (!deleted) {
                    log.warn("无法删除临时文件: {}", tempFile.getAbsolutePath());
                }
            }
        }
        return bs;
    }

    @Override
    public FileDto fileEntity(String fileName, byte[] bytes) {
        // The configured path prefix and the file name are joined, then split on "/", and only the
        // last segment is used as the upload name. For a prefix "/tpl/" and "a.xlsx" the uploaded
        // name is "a.xlsx". The exports return the URL of the FileDto produced by the upload.
        String templateFileName = properties.getPath().getPath() + fileName;
        String[] arr = templateFileName.split("/");
        return fileService.uploadFile(arr[arr.length - 1], bytes);
    }

}
