/*
 * Manages form templates and the records filled from them: categories and template definitions
 * come from relational tables through MyBatis-Plus, while each submitted form is a JSON document
 * in a MongoDB collection named by its template code. getFormOptions builds a category tree with
 * templates as leaves. addTemplateData stamps, checks and saves records. The read paths (getList,
 * getTemplateData, getReportList) skip soft-deleted documents and undo the radio-key encoding that
 * saving applied. Per-template behaviour is handed to TemplateStrategyContext at fixed points: a
 * check before saving, add or update hooks, list filters and display fields after queries, and
 * report generation. An update soft-deletes the old document and saves a fresh one, restoring the
 * old one if that save does not succeed; the Excel and Word exports fill a template file from the
 * configured folder and upload the result through FileService.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.constant.SystemConstants;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.config.TemplateProperties;
import com.norredex.seacon.backend.hsqe.constants.ExternalInspectionEnum;
import com.norredex.seacon.backend.hsqe.constants.ShipVisitPurposeEnum;
import com.norredex.seacon.backend.hsqe.context.TemplateStrategyContext;
import com.norredex.seacon.backend.hsqe.dao.FormTemplateMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.FormTemplateConverter;
import com.norredex.seacon.backend.hsqe.model.entity.FormCategoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.FormTemplateVo;
import com.norredex.seacon.backend.hsqe.service.FormCategoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.TreeDto;
import com.norredex.seacon.backend.system.model.vo.TreeObj;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.TreeService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service
public class FormTemplateServiceImpl extends ServiceImpl<FormTemplateMapper, FormTemplateEntity> implements FormTemplateService {
    private static final Logger log = LoggerFactory.getLogger(FormTemplateServiceImpl.class);
    @Autowired
    private FormCategoryService categoryService;

    @Autowired
    private FileService fileService;

    @Autowired
    private FormTemplateConverter converter;

    @Autowired
    private TemplateProperties properties;

    /**
     * Every call into it passes the template code as the key for the hook: checks, add and update,
     * list filters, display fields, report files and no-approval submission.
     */
    @Autowired
    private TemplateStrategyContext templateStrategyContext;
    /**
     * Queried once per row, by record uuid, for deficiency counts and closed percentages in the
     * list methods.
     */
    @Autowired
    private InspectionDeficiencyBasicMapper inspectionDeficiencyBasicMapper;

    @Autowired
    private TreeService treeService;

    @Autowired
    private UserService userService;

    /**
     * Read from the ship.code property; getReportList parses it with Long.valueOf and uses it as
     * the shipId filter, so it must hold a whole number.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Returns a tree of non-deleted categories built down from ROOT_NODE_ID, with templates as
     * leaves. The keyword filters English names when the locale is empty or "en", and Chinese
     * names when it is "zh_CN". Any other locale applies no keyword filter and still shows Chinese
     * names, because buildOptions and convertToMap pick English only for "en".
     */
    @Override
    public List<TreeObj<String>> getFormOptions(FormTemplateQuery query) {
        List<FormCategoryEntity> categoryList = categoryService.list(new LambdaQueryWrapper<FormCategoryEntity>()
                .eq(FormCategoryEntity::getIsDeleted, 0));
        List<TreeObj<String>> ret = buildOptions(SystemConstants.ROOT_NODE_ID,
                categoryList, query.getLocale());
        // 根据关键词搜索
        List<FormTemplateEntity> templateList = list(new LambdaQueryWrapper<FormTemplateEntity>()
                .select(FormTemplateEntity::getCategory, FormTemplateEntity::getNameCn, FormTemplateEntity::getNameEn, FormTemplateEntity::getCode)
                .like(StrUtil.isNotBlank(query.getKeyword()) && (StringUtils.isEmpty(query.getLocale()) || "en".equals(query.getLocale())), FormTemplateEntity::getNameEn, query.getKeyword())
                .like(StrUtil.isNotBlank(query.getKeyword()) && "zh_CN".equals(query.getLocale()), FormTemplateEntity::getNameCn, query.getKeyword())
                .eq(FormTemplateEntity::getIsDeleted, 0)
                .orderByAsc(FormTemplateEntity::getId)
        );
        // With no matching templates the category-only tree is returned, so a keyword that matches
        // nothing still yields the full category skeleton.
        if (CollectionUtils.isEmpty(templateList)) {
            return ret;
        }
        // Keys are category ids as strings, matching the String.valueOf(id) keys that buildOptions
        // gives category nodes.
        Map<String, List<TreeObj<String>>> map = convertToMap(templateList, query.getLocale());
        // 填充表单树的第三层级
        for (TreeObj<String> obj : ret) {
            // Templates are hung only on second-level nodes; a template whose category is a root
            // category or sits below the second level does not appear in the tree.
            if (CollectionUtils.isEmpty(obj.getChildren())) {
                continue;
            }
            List<TreeObj<String>> secondLevel = obj.getChildren();
            for (TreeObj<String> it : secondLevel) {
                if (map != null && map.containsKey(it.getKey())) {
                    // setChildren replaces whatever the node held, so a second-level category that
                    // has templates loses any subcategories from the tree.
                    it.setChildren(map.get(it.getKey()));
                }
            }
        }
        return ret;
    }

    /**
     * Groups templates by category id, keeping the query's id order within each group. Option type
     * "2" marks template leaves, against "1" for categories.
     */
    private Map<String, List<TreeObj<String>>> convertToMap(List<FormTemplateEntity> templateList, String locale) {
        if (CollectionUtils.isEmpty(templateList)) {
            return null;
        }
        if (StringUtils.isEmpty(locale)) {
            locale = "en";
        }
        Map<String, List<TreeObj<String>>> ret = new HashMap<>(8);
        for (FormTemplateEntity it : templateList) {
            TreeObj<String> option = null;
            if (locale.equals("en")) {
                option = new TreeObj<>(it.getCode(), it.getNameEn(), "2");
            } else {
                option = new TreeObj<>(it.getCode(), it.getNameCn(), "2");
            }
            if (ret.containsKey(String.valueOf(it.getCategory()))) {
                ret.get(String.valueOf(it.getCategory())).add(option);
            } else {
                List<TreeObj<String>> tree = new ArrayList<>();
                tree.add(option);
                ret.put(String.valueOf(it.getCategory()), tree);
            }
        }
        return ret;
    }


    /**
     * Recursively collects the categories whose parentId equals the given id, rescanning the whole
     * list for each matched node, so the work grows with the square of the category count.
     * Children are set only when non-empty, so leaf categories keep their default children.
     */
    private List<TreeObj<String>> buildOptions(Long parentId, List<FormCategoryEntity> list, String locale) {
        if (StringUtils.isEmpty(locale)) {
            locale = "en";
        }
        List<TreeObj<String>> options = new ArrayList<>();
        for (FormCategoryEntity it : list) {
            if (it.getParentId().equals(parentId)) {
                TreeObj<String> option;
                if (locale.equals("en")) {
                    option = new TreeObj<>(String.valueOf(it.getId()), it.getNameEn(), "1");
                } else {
                    option = new TreeObj<>(String.valueOf(it.getId()), it.getNameCn(), "1");
                }
                List<TreeObj<String>> subMenuOptions = buildOptions(it.getId(), list, locale);
                if (!subMenuOptions.isEmpty()) {
                    option.setChildren(subMenuOptions);
                }
                options.add(option);
            }
        }
        return options;
    }

    /**
     * Saves one form record into the MongoDB collection named by template_code and returns its
     * uuid as data. With newId the record gets a uuid, unless the caller supplied one, and a
     * create_time; without it the data must already carry both, as updateTemplateData ensures by
     * merging the stored record. The add or update hook runs after the check and before saving, so
     * anything a hook writes into data is persisted.
     */
    @Override
    public ResponseEntity addTemplateData(JSONObject data, boolean newId) throws BusinessException {
        if (data == null || !data.containsKey("template_code")) {
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        data.put("user_id", SecurityUtil.getUserId());
        data.put("user_name", SecurityUtil.getNickname());
        // Minute precision, unlike create_time, which keeps seconds so that getList can parse it
        // with yyyy-MM-dd HH:mm:ss.
        data.put("lastSaveTime", DateUtil.format(LocalDateTime.now(), "yyyy-MM-dd HH:mm"));
        if (newId) {
            if (StringUtils.isBlank(data.getString("uuid"))) {
                data.put("uuid", IdUtil.simpleUUID());
            }
            data.put("create_time", DateUtil.format(LocalDateTime.now(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Stored as the string "0"; every Mongo query in this class filters with ne("1"), so only
        // the string "1" hides a record.
        data.put("is_deleted", "0");

        // Runs before the template check, so checkStrategy and the hooks see radio_ keys already
        // rewritten.
        handleRadioData(data);
        // 校验模板数据
        FormTemplateVo templateVo = getByCode(data.getString("template_code"));
        // A missing or soft-deleted template code is refused here, before any hook runs or
        // anything is saved.
        if (templateVo == null) {
            log.error("no data from db, data: {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        boolean checkRet = templateStrategyContext.checkStrategy(data.getString("template_code"), data);

        if (!checkRet) {
            log.error("checkStrategy failed, data: {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        // The template's suffix is copied into every record saved through this path.
        data.put("suffix", templateVo.getSuffix());
        // 表单提交时的额外功能实现
        if (newId) {
            templateStrategyContext.addStrategy(data.getString("template_code"), data);
        } else {
            templateStrategyContext.updateStrategy(data.getString("template_code"), data);
        }
        // Filled after the hooks, so a reportBy set by the caller or by a hook is kept, and only a
        // blank one falls back to the current user's nickname.
        if (StringUtils.isBlank(data.getString("reportBy"))) {
            data.put("reportBy", SecurityUtil.getNickname());
        }
        MongoDBUtil.saveOne(data.getString("template_code"), data);
        return ResponseEntity.ok().setData(data.getString("uuid"));
    }

    /**
     * 处理前端添加的radio控件
     *
     * @param data
     */
    private void handleRadioData(JSONObject data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Encodes each radio answer into the key itself: "radio_shift" with value "day" becomes
        // "radio_shift_day" mapped to "✓", and the original key is removed. Keys are gathered
        // first and changed after the loop, because altering the map while iterating its keySet
        // would break the iteration.
        Set<String> removeSet = new HashSet<>();
        Set<String> addSet = new HashSet<>();
        for (String key : data.keySet()) {
            if (key.startsWith("radio_")) {
                StringBuilder sb = new StringBuilder(key);
                StringBuilder newKey = sb.append("_").append(data.getString(key));
                addSet.add(newKey.toString());
                removeSet.add(key);
            }
        }
        for (String foundKey : removeSet) {
            data.remove(foundKey);
        }
        for (String foundKey : addSet) {
            data.put(foundKey, "✓");
        }
    }

    /**
     * Looks up one non-deleted template by code. The "limit 1" keeps MyBatis-Plus getOne from
     * throwing when a code is stored more than once; a blank code returns null without a query.
     */
    private FormTemplateVo getByCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        FormTemplateEntity ret = getOne(new LambdaQueryWrapper<FormTemplateEntity>()
                .eq(FormTemplateEntity::getCode, code)
                .eq(FormTemplateEntity::getIsDeleted, 0)
                .last("limit 1")
        );
        return converter.toVO(ret);
    }

    /**
     * Fills the EasyExcel template found at the configured path plus fileName with obj's values on
     * a default sheet, then uploads the workbook under the template's own file name. Bad arguments
     * or a missing template file return null; any failure while filling or uploading is rethrown
     * as a RuntimeException.
     */
    @Override
    public FileDto exportExcelTemplate(String fileName, JSONObject obj) {
        if (StringUtils.isEmpty(fileName) || obj == null || obj.isEmpty()) {
            log.error("exportExcelTemplate params not right, fileName: {}, obj: {}", fileName, obj);
            return null;
        }
        // Plain string concatenation, so the configured path has to end with a separator for the
        // file to be found.
        String templateFileName = properties.getPath().getPath() + fileName;
        if (!new File(templateFileName).exists()) {
            log.error("{} not existed.", templateFileName);
            return null;
        }
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // 目标输出文件，也可以输出为HttpServletResponse的outputStream
            ExcelWriter excelWriter = EasyExcel.write(outputStream).withTemplate(templateFileName).build();
            try {
                WriteSheet writeSheet = EasyExcel.writerSheet().build();
                excelWriter.fill(obj, writeSheet);
            } finally {
                // finish writes and closes the workbook; it has to run before toByteArray, or the
                // uploaded bytes would not hold a complete file.
                excelWriter.finish();
            }
            // 保存到服务器
            String[] arr = templateFileName.split("/");
            // The last '/'-separated segment of the template path is the upload name, so
            // "tpl/report.xlsx" uploads as "report.xlsx".
            return fileService.uploadFile(arr[arr.length - 1], outputStream.toByteArray());
        } catch (Exception e) {
            throw new RuntimeException("生成Excel失败", e);
        }
    }

    /**
     * Same flow as exportExcelTemplate, for poi-tl Word templates compiled with the caller's
     * Configure. Compiling and rendering happen before the try, so their exceptions propagate
     * unwrapped; the try-with-resources closes the template after it is written.
     */
    @Override
    public FileDto exportWordTemplate(String fileName, JSONObject obj, Configure config) {
        if (StringUtils.isEmpty(fileName) || obj == null || obj.isEmpty()) {
            log.error("exportWordTemplate params not right, fileName: {}, obj: {}", fileName, obj);
            return null;
        }
        String templateFileName = properties.getPath().getPath() + fileName;
        if (!new File(templateFileName).exists()) {
            log.error("{} not existed.", templateFileName);
            return null;
        }
        XWPFTemplate template = XWPFTemplate.compile(templateFileName, config)
                .render(obj);
        try (XWPFTemplate compiledTemplate = template;
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // 目标输出文件，也可以输出为HttpServletResponse的outputStream
            compiledTemplate.write(outputStream);
            // 保存到服务器
            String[] arr = templateFileName.split("\\/");
            FileDto dto = fileService.uploadFile(arr[arr.length - 1], outputStream.toByteArray());
            return dto;
        } catch (Exception e) {
            throw new RuntimeException("生成Excel失败", e);
        }
    }

    /**
     * Returns one page of non-deleted records from the collection named by templateCode, newest
     * create_time first. The rows are then reshaped in order: radio keys decoded, the template's
     * list filter and display fields applied, closed percentages added for five inspection report
     * codes on PC requests, create_time cut to a date, the app rating localised, and SSB0705 rows
     * re-sorted.
     */
    @Override
    public PageResult getList(FormTemplateQuery query) {
        PageResult ret = new PageResult();
        if (query == null || StringUtils.isEmpty(query.getTemplateCode())) {
            ret.setCode(ResponseEntity.ERROR_CODE);
            ret.setMsg("Wrong parameter!");
            return ret;
        }
        Criteria criteria = Criteria.where("is_deleted").ne("1");

        List<String> returnFields = new ArrayList<>();
        // The strategy receives the mutable criteria and field list before the query, so filters
        // and projected fields it adds take effect in findPage.
        templateStrategyContext.listStrategy(query, criteria, returnFields);
        // Sorting on the create_time string gives time order because the stored yyyy-MM-dd
        // HH:mm:ss format is fixed-width and zero-padded.
        ret = MongoDBUtil.findPage(JSONObject.class, query.getTemplateCode(), criteria,
                query.getPageNum(), query.getPageSize(), Sort.Direction.DESC, "create_time",
                returnFields);
        handlePageResult(ret);
        templateStrategyContext.listFilterStrategy(query.getTemplateCode(), ret);
        templateStrategyContext.setDisplayField(query.getTemplateCode(), ret);
        String templateCode = query.getTemplateCode();
        if (("sireReport".equals(templateCode) || "cdiReport".equals(templateCode)
                || "rightshipReport".equals(templateCode)
                || "pscReport".equals(templateCode)
                || "fscReport".equals(templateCode)) && ContextUtil.isPcRequest()) {
            fillClosedPercent(ret, templateCode);
        }

        // 将create_time数据是yyyy-MM-dd HH:mm:ss改为yyyy-MM-dd
        List<JSONObject> list = ret.getData().getList();
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

        for (JSONObject obj : list) {
            if (obj.containsKey("create_time")) {
                try {
                    // 获取原始时间字符串并解析
                    String originalTimeStr = obj.getString("create_time");
                    Date createTime = parseFormat.parse(originalTimeStr);

                    // 格式化为目标字符串并更新字段
                    String formattedTime = targetFormat.format(createTime);
                    // From here on create_time holds only the date, which is what the SSB0705
                    // comparator below sees when it compares create_time strings.
                    obj.put("create_time", formattedTime);
                } catch (ParseException e) {
                    // 解析失败时记录日志，保持原字段不变
                    log.error("解析 create_time 失败，原始值：{}", obj.getString("create_time"), e);
                }
            }

            // App请求时按语言取allRating或allEnRating，并去掉allEnRating
            if (obj.containsKey("allRating") && RequestContextUtil.isAppRequest()) {
                // If allEnRating is absent, an English app request ends up with null in allRating.
                obj.put("allRating", RequestContextUtil.isEnglish() ? obj.getString("allEnRating") : obj.getString("allRating"));
                obj.remove("allEnRating");
            }
        }

        // a.Sort by year, newest first.
        // b.Within a year, sort by approveStatus in the order 1 4 3 5, others last.
        // c.Within year and approveStatus, sort create_time with newest first.
        if ("SSB0705".equals(templateCode) && !CollectionUtils.isEmpty(list)) {
            // Ranks approveStatus as 1→4, 4→3, 3→2, 5→1, with any other or missing status at 0.
            // Comparing ranks in descending order yields 1 first, then 4, 3, 5, then everything
            // else.
            Map<Integer, Integer> approvalStatusOrder = new HashMap<>();
            approvalStatusOrder.put(1, 4);
            approvalStatusOrder.put(4, 3);
            approvalStatusOrder.put(3, 2);
            approvalStatusOrder.put(5, 1);

            // Sorts only the rows of the fetched page, so this order holds within one page, not
            // across the collection.
            list.sort((o1, o2) -> {
                // 按年份降序
                String year1 = getSafeString(o1, "year");
                String year2 = getSafeString(o2, "year");
                int yearCompare = compareYearDesc(year1, year2);
                if (yearCompare != 0) return yearCompare;

                // 按状态优先级排序
                Integer status1 = getSafeInteger(o1, "approveStatus");
                Integer status2 = getSafeInteger(o2, "approveStatus");
                // getOrDefault also covers a null status from getSafeInteger: a HashMap lookup
                // with a null key returns the default 0.
                int order1 = approvalStatusOrder.getOrDefault(status1, 0);
                int order2 = approvalStatusOrder.getOrDefault(status2, 0);
                int statusCompare = Integer.compare(order2, order1); // 降序
                if (statusCompare != 0) return statusCompare;

                // 按创建时间降序
                String createTime1 = getSafeString(o1, "create_time");
                String createTime2 = getSafeString(o2, "create_time");

                // Because create_time was cut to yyyy-MM-dd above, records from the same day
                // compare equal here.
                return createTime2.compareTo(createTime1); // 字符串时间比较
            });
        }
        return ret;
    }

    // 安全获取字符串的辅助方法，处理null情况
    private String getSafeString(JSONObject json, String key) {
        return json != null && json.containsKey(key) && json.get(key) != null
                ? json.getString(key) : "";
    }

    // 安全获取整数的辅助方法，处理null情况
    private Integer getSafeInteger(JSONObject json, String key) {
        return json != null && json.containsKey(key) && json.get(key) != null
                ? json.getInteger(key) : null;
    }

    // 年份降序比较，处理数字解析
    private int compareYearDesc(String year1, String year2) {
        // A row with no year sorts ahead of every row that has one, since an empty year1 returns
        // -1. Numeric years compare by value, so "10" comes before "9", whereas string order would
        // put "9" first. If either value fails to parse, both fall back to reversed string order.
        if (year1.isEmpty() && !year2.isEmpty()) return -1;
        if (!year1.isEmpty() && year2.isEmpty()) return 1;
        if (year1.isEmpty() && year2.isEmpty()) return 0;

        try {
            int y1 = Integer.parseInt(year1);
            int y2 = Integer.parseInt(year2);
            return Integer.compare(y2, y1); // 降序
        } catch (NumberFormatException e) {
            // 非数字年份按字符串比较
            return year2.compareTo(year1); // 降序
        }
    }

    /**
     * Adds closedPercentage to each row on the page with one mapper query per row, keyed by the
     * row's uuid.
     */
    private void fillClosedPercent(PageResult ret, String templateCode) {
        if (ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())) {
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        for (JSONObject jsonObject : list) {
            String uuid = jsonObject.getString("uuid");
            String closedPercent = inspectionDeficiencyBasicMapper.getClosedPercent(uuid);
            jsonObject.put("closedPercentage", closedPercent);
        }
    }

    /**
     * Decodes radio keys on every row of a page; a null or empty page is left as it is.
     */
    private void handlePageResult(PageResult ret) {
        if (ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())) {
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        for (JSONObject obj : list) {
            convertFormData(obj);
        }
    }

    /**
     * 处理前端添加的radio控件
     *
     * @param data
     */
    private void convertFormData(JSONObject data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Reverses handleRadioData: the text after the last underscore becomes the value, so
        // "radio_shift_day" turns back into "radio_shift" = "day", and the stored "✓" is dropped.
        // New keys are collected in addMap and applied after the removals, so the loop never meets
        // its own output.
        Set<String> removeSet = new HashSet<>();
        Map<String, Object> addMap = new HashMap<>(8);
        for (String key : data.keySet()) {
            if (key.startsWith("radio_")) {
                int index = key.lastIndexOf("_");
                removeSet.add(key);
                addMap.put(key.substring(0, index), key.substring(index + 1));
            }
        }
        for (String foundKey : removeSet) {
            data.remove(foundKey);
        }
        data.putAll(addMap);
    }

    /**
     * Loads one non-deleted record by uuid from the template's collection and returns it decoded,
     * or null when the arguments are blank or no record matches.
     */
    @Override
    public JSONObject getTemplateData(FormTemplateQuery query, boolean withStrategy) throws BusinessException {
        if (query == null || StringUtils.isEmpty(query.getTemplateCode()) || StringUtils.isEmpty(query.getUuid())) {
            return null;
        }
        Map<String, Object> map = new HashMap<>(8);
        map.put("uuid", query.getUuid());
        Criteria criteria = Criteria.where("uuid")
                .is(query.getUuid()).and("is_deleted").ne("1");
        Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, query.getTemplateCode());
        if (mapRet == null || mapRet.isEmpty()) {
            log.error("getTemplateData fail to get old data, uuid: {}", query.getUuid());
            return null;
        }
        // The round trip through a JSON string turns the raw Map, nested maps included, into
        // fastjson objects.
        String jsonString = JSON.toJSONString(mapRet);
        JSONObject obj = JSON.parseObject(jsonString);
        convertFormData(obj);
        if (withStrategy) {
            // getStrategy runs after decoding, so it sees radio answers as a plain key and value.
            templateStrategyContext.getStrategy(query.getTemplateCode(), obj);
        }
        if (obj.containsKey("score")) {
            // Convert.toInt normalises score, so "85" and 85.0 both become 85 and callers get an
            // integer whatever type was stored.
            obj.put("score", Convert.toInt(obj.get("score")));
        }
        return obj;
    }

    /**
     * Checks that a non-deleted record exists for the uuid and, when withStrategy is set, hands
     * the template code and uuid to the strategy for report generation. Blank arguments or a
     * missing record end silently, with no error.
     */
    @Override
    public void generateReportFile(FormTemplateQuery query, boolean withStrategy) throws BusinessException {
        if (query == null || StringUtils.isEmpty(query.getTemplateCode()) || StringUtils.isEmpty(query.getUuid())) {
            return;
        }
        Map<String, Object> map = new HashMap<>(8);
        map.put("uuid", query.getUuid());
        Criteria criteria = Criteria.where("uuid")
                .is(query.getUuid()).and("is_deleted").ne("1");
        Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, query.getTemplateCode());
        if (mapRet == null || mapRet.isEmpty()) {
            return;
        }
        String jsonString = JSON.toJSONString(mapRet);
        JSONObject obj = JSON.parseObject(jsonString);
        convertFormData(obj);
        if (withStrategy) {
            templateStrategyContext.generateReportFile(query.getTemplateCode(), query.getUuid());
        }
    }

    /**
     * Soft delete: records matching the uuid get is_deleted set to the string "1", which every
     * Mongo read here excludes. The outcome of updateMulti is not checked, so an unknown uuid
     * still returns ok.
     */
    @Override
    public ResponseEntity deleteData(FormTemplateQuery query) {
        if (query == null || StringUtils.isEmpty(query.getTemplateCode()) || StringUtils.isEmpty(query.getUuid())) {
            return ResponseEntity.error("Bad parameter!");
        }
        Map<String, Object> map = new HashMap<>(8);
        map.put("is_deleted", "1");
        MongoDBUtil.updateMulti("uuid", query.getUuid(), map, query.getTemplateCode(), 0);
        return ResponseEntity.ok();
    }

    /**
     * Replaces a record by soft-deleting it and saving the merged data as a fresh document under
     * the same uuid. The stored copy is read without the strategy, so the merge starts from the
     * decoded record alone. Its _id is kept so that exactly this document can be brought back.
     */
    @Override
    public ResponseEntity updateTemplateData(JSONObject data) throws BusinessException {
        if (data == null || !data.containsKey("template_code") || !data.containsKey("uuid")) {
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        FormTemplateQuery query = FormTemplateQuery.builder().templateCode(data.getString("template_code"))
                .uuid(data.getString("uuid")).build();
        JSONObject currentData = getTemplateData(query, false);
        if (currentData == null) {
            log.error("no old data, data: {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        String oldId = currentData.getString("_id");
        ResponseEntity delRet = deleteData(query);
        if (!delRet.isSuccess()) {
            log.error("fail to delete old data, data: {}", data);
            return ResponseEntity.error("Fail to delete old data!");
        }
        // Incoming fields win over stored ones; fields the client omits keep their old values.
        // newId=false keeps the stored uuid and create_time; the new version is a new document,
        // so it takes no stored _id.
        currentData.putAll(data);
        currentData.remove("_id");
        ResponseEntity addRet = null;
        try {
            addRet = addTemplateData(currentData, false);
            return addRet;
        } finally {
            // A new version that is refused or fails to save leaves the old record standing.
            if (addRet == null || !addRet.isSuccess()) {
                // The finally block also runs when addTemplateData throws, with addRet still null,
                // so the restore covers exceptions too. It targets the old _id rather than the
                // uuid, so only that one document is revived.
                MongoDBUtil.update(Criteria.where("_id").is(oldId), Map.of("is_deleted", "0"), query.getTemplateCode(), 1);
            }
        }
    }

    /**
     * Delegates to the strategy only when a non-deleted record with that uuid exists in the
     * template's collection; a missing record returns null, not an error response.
     */
    @Override
    public ResponseEntity submitNoApprovalProcess(JSONObject data) {
        if (data == null || !data.containsKey("template_code") || !data.containsKey("uuid")) {
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        Criteria criteria = Criteria.where("uuid")
                .is(data.getString("uuid")).and("is_deleted").ne("1");
        Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria, data.getString("template_code"));
        if (mapRet == null || mapRet.isEmpty()) {
            return null;
        }
        templateStrategyContext.submitNoApprovalProcess(data.getString("template_code"), data.getString("uuid"));
        return ResponseEntity.ok();
    }

    /**
     * Takes the first "Audit&Inspection" tree and prunes its second-level entries in place, based
     * on the value from cargoOrTankByUserIdRoleCodes. "1" removes managementInspection, sire, cdi
     * and five internal audit entries; "2" removes rightShip and qualitySafetyInspection; any
     * other value removes nothing.
     */
    @Override
    public List<TreeDto> getReportTree(String type) throws BusinessException {
        List<TreeDto> treeDtoList = treeService.queryTreeListByType("Audit&Inspection");
        // app端传type 取相应的list
        List<TreeDto> appChildren = new ArrayList<>();
        if (treeDtoList.size() > 0) {
            TreeDto treeDto = treeDtoList.get(0);
            List<TreeDto> children = treeDto.getChildren();
            // Read once before the loop, because the same value applies to every child.
            String categoryResult = userService.cargoOrTankByUserIdRoleCodes();
            for (TreeDto child : children) {
                if ("1".equals(categoryResult)) {
                    if ("vesselInspection".equals(child.getBusinessKey())) {
                        List<TreeDto> children1 = child.getChildren();
                        children1.removeIf(child1 -> "managementInspection".equals(child1.getBusinessKey()));
                    }

                    // External Inspection
                    if ("externalInspection".equals(child.getBusinessKey())) {
                        List<TreeDto> children1 = child.getChildren();
                        children1.removeIf(child1 -> "sire".equals(child1.getBusinessKey()));
                        children1.removeIf(child1 -> "cdi".equals(child1.getBusinessKey()));
                    }

                    // internal Audit
                    if ("internalAudit".equals(child.getBusinessKey())) {
                        List<TreeDto> children1 = child.getChildren();
                        children1.removeIf(child1 -> "navigationAudit".equals(child1.getBusinessKey()));
                        children1.removeIf(child1 -> "mooringAudit".equals(child1.getBusinessKey()));
                        children1.removeIf(child1 -> "Bunkering".equals(child1.getBusinessKey()));
                        children1.removeIf(child1 -> "cargoAudit".equals(child1.getBusinessKey()));
                        children1.removeIf(child1 -> "engineeringAudit".equals(child1.getBusinessKey()));

                    }
                }
                if ("2".equals(categoryResult)) {
                    if ("externalInspection".equals(child.getBusinessKey())) {
                        List<TreeDto> children1 = child.getChildren();
                        children1.removeIf(child1 -> "rightShip".equals(child1.getBusinessKey()));

                    }
                    if ("vesselInspection".equals(child.getBusinessKey())) {
                        List<TreeDto> children1 = child.getChildren();
                        children1.removeIf(child1 -> "qualitySafetyInspection".equals(child1.getBusinessKey()));
                    }
                }

            }

            // 根据业务类型过滤
            if (ContextUtil.isAppRequest() && type != null) {
                // App requests with a type get the combined children of every top-level entry
                // whose businessKey equals type, instead of the whole tree; a type with no match
                // gives an empty list.
                for (TreeDto child : children) {
                    if (type.equals(child.getBusinessKey())) {
                        appChildren.addAll(child.getChildren());
                    }
                }
                return appChildren;
            }

        }

        // Reached for PC requests, for a null type, or when no tree exists, in which case the
        // empty list from treeService comes back as is.
        return treeDtoList;
    }

    /**
     * Lists a ship's reports without paging: every branch asks findPage for page 1 with up to
     * 10000 rows, so the query's page number and size are not used. The ship id comes from the
     * ship.code property, overwriting any value the query carried.
     */
    @Override
    public PageResult getReportList(FormTemplateQuery query) {
        query.setShipId(Long.valueOf(shipCode));
        PageResult ret = new PageResult();
        if (query == null || StringUtils.isEmpty(query.getTemplateCode())) {
            ret.setCode(ResponseEntity.ERROR_CODE);
            ret.setMsg("Wrong parameter!");
            return ret;
        }
        Criteria criteria = Criteria.where("is_deleted").ne("1");
        List<String> returnFields = new ArrayList<>();
        String templateCode = query.getTemplateCode();

        // 合并三个表
        if ("externalInspection".equals(templateCode)) {
            // Merges the PSC, FSC and RightShip collections in that order, all sharing this shipId
            // criteria. Each part is sorted by _id descending, the merged list is not re-sorted,
            // and total is the merged size.
            criteria.and("shipId").is(query.getShipId());
            // template_code is returned so fillClosedAndAllNum can tell which of the three
            // collections each merged row came from.
            returnFields.add("template_code");
            returnFields.add("startDate");
            returnFields.add("endDate");
            returnFields.add("port");
            returnFields.add("uuid");
            PageResult pscPage = MongoDBUtil.findPage(JSONObject.class, ExternalInspectionEnum.PSC_REPORT.getCode(),
                    criteria, 1, 10000, Sort.Direction.DESC, "_id", returnFields);
            List<JSONObject> pscReports = pscPage.getData().getList();
            PageResult fscPage = MongoDBUtil.findPage(JSONObject.class, ExternalInspectionEnum.FSC_REPORT.getCode(),
                    criteria, 1, 10000, Sort.Direction.DESC, "_id", returnFields);
            List<JSONObject> fscReports = fscPage.getData().getList();
            PageResult rightShipPage = MongoDBUtil.findPage(JSONObject.class, ExternalInspectionEnum.RIGHTSHIP_REPORT.getCode(),
                    criteria, 1, 10000, Sort.Direction.DESC, "_id", returnFields);
            List<JSONObject> rightShipReports = rightShipPage.getData().getList();
            List<JSONObject> mergedList = new ArrayList<>();
            mergedList.addAll(pscReports);
            mergedList.addAll(fscReports);
            mergedList.addAll(rightShipReports);
            PageResult.Data data = new PageResult.Data();
            data.setList(mergedList);
            data.setTotal(mergedList.size());
            ret.setData(data);
            ret.setCode(ResponseEntity.SUCCESS_CODE);
        } else if ("SSB0705".equals(templateCode)) {
            // Projects the visit fields plus uuid, which fillClosedAndAllNum needs for the
            // deficiency lookup, and purpose, which it maps to names.
            criteria.and("shipId").is(query.getShipId());
            returnFields.add("template_code");
            returnFields.add("visitDate");
            returnFields.add("visitPlace");
            returnFields.add("purpose");
            returnFields.add("uuid");
            ret = MongoDBUtil.findPage(JSONObject.class, query.getTemplateCode(), criteria,
                    1, 10000, Sort.Direction.DESC, "_id",
                    returnFields);
        } else {
            templateStrategyContext.listStrategy(query, criteria, returnFields);
            ret = MongoDBUtil.findPage(JSONObject.class, query.getTemplateCode(), criteria,
                    1, 10000, Sort.Direction.DESC, "_id",
                    null);
        }


        // Radio keys are decoded in every branch, the merged externalInspection list included.
        handlePageResult(ret);
        // 新增defect closed  和defect num 字段
        if ("SSB0705".equals(templateCode) || "externalInspection".equals(templateCode) ||
                "rightshipReport".equals(templateCode) || "pscReport".equals(templateCode)
                || "fscReport".equals(templateCode)) {
            fillClosedAndAllNum(ret, templateCode);
        }

        return ret;
    }

    /**
     * Adds closedDefectNum and allDefectNum from one mapper call per row, keyed by uuid. SSB0705
     * rows then get purpose names, and merged externalInspection rows get an inspection type label
     * picked by their own template_code.
     */
    private void fillClosedAndAllNum(PageResult ret, String templateCode) {
        if (ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())) {
            return;
        }
        List<JSONObject> list = ret.getData().getList();

        for (JSONObject jsonObject : list) {
            String uuid = jsonObject.getString("uuid");
            // 获取defect closed  和defect num数据，并赋值
            Map<String, Object> numMap = inspectionDeficiencyBasicMapper.getClosedAndAllNum(uuid);
            jsonObject.put("closedDefectNum", numMap.get("closedNum"));
            jsonObject.put("allDefectNum", numMap.get("allNum"));

            if ("SSB0705".equals(templateCode)) {
                // 新增的字段，自动填充，不用前端填
                String purpose = jsonObject.getString("purpose");
                ShipVisitPurposeEnum purposeEnum = ShipVisitPurposeEnum.getById(purpose);
                jsonObject.put("purposeName", purposeEnum.getName());
                jsonObject.put("purposeNameEn", purposeEnum.getNameEn());
            }
            if ("externalInspection".equals(templateCode)) {

                // A row whose template_code is none of the three report codes gets no
                // inspectionType.
                String templateCodeDetail = jsonObject.getString("template_code");
                if ("pscReport".equals(templateCodeDetail)) {
                    jsonObject.put("inspectionType", ExternalInspectionEnum.PSC_REPORT.getName());
                    jsonObject.put("inspectionTypeEn", ExternalInspectionEnum.PSC_REPORT.getNameEn());
                }
                if ("fscReport".equals(templateCodeDetail)) {
                    jsonObject.put("inspectionType", ExternalInspectionEnum.FSC_REPORT.getName());
                    jsonObject.put("inspectionTypeEn", ExternalInspectionEnum.FSC_REPORT.getNameEn());
                }
                if ("rightshipReport".equals(templateCodeDetail)) {
                    jsonObject.put("inspectionType", ExternalInspectionEnum.RIGHTSHIP_REPORT.getName());
                    jsonObject.put("inspectionTypeEn", ExternalInspectionEnum.RIGHTSHIP_REPORT.getNameEn());
                }
            }
        }

    }
}
