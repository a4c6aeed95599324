/*
 * Applies the oil special audit rules to form data held as a JSON object. On add, the record gets
 * new-report states, the user's DOC, the current year and the ship's short and full names, all
 * written into the given object. On get, the object gets a numbered list of deficiency rows, each
 * built from a deficiency record with user and role names looked up for it. The other workflow
 * hooks either do nothing or only write a log line, and dataCheck rejects only null data.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.constants.InspectionEnum;
import com.norredex.seacon.backend.hsqe.constants.ReportStateSRCEnum;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * Registered as a Spring bean under this explicit name rather than the default one taken from the
 * class name.
 */
@Service("oilSpecialAuditService")
public class OilSpecialAuditServiceImpl implements TemplateStrategyService {
    private static final Logger log = LoggerFactory.getLogger(OilSpecialAuditServiceImpl.class);

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;
    @Autowired
    private AuditTypeService auditTypeService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private DataPermissionService permissionService;
    @Autowired
    private UserService userService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;
    @Autowired
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    private String receive_flag = "receive";

    @Override
    public void add(JSONObject data) throws BusinessException {
        // Null data returns quietly without an exception, so the caller gets no defaults and no
        // error.
        if (data == null) {
            return;
        }
        data.put("approveStatus", ReportStateSRCEnum.NEW.getState());
        data.put("reportStatus", InspectionEnum.CDI_REPORT_STATUS_NEW.getState());
        data.put("reportStatusName", InspectionEnum.CDI_REPORT_STATUS_NEW.getDesc());
        data.put("DOC", SecurityUtil.getUserDoc());
        // The year comes from the server clock when the record is added, not from any date inside
        // the data.
        data.put("year", LocalDateTime.now().getYear());
        // shipId must be a numeric string such as "1024", which parses to 1024. If the key is
        // missing, getString returns null and Long.parseLong throws NumberFormatException.
        long shipId = Long.parseLong(data.getString("shipId"));
        ShipBaseInfoVo shipInfo = shipBaseInfoService.getById(shipId);
        // The status and DOC fields above are already in data when this throws, because data is
        // changed in place.
        if (shipInfo == null) {
            throw new BusinessException("No ship info found!");
        }
        // The ship names are copied into the form, so the stored record carries them without a
        // further lookup.
        data.put("shortName", shipInfo.getShortName());
        data.put("shipName", shipInfo.getShipName());
    }

    @Override
    public boolean dataCheck(JSONObject data) {
        // Only null is rejected. Any non-null object passes, even an empty one.
        if (data == null) {
            log.error("data is null!");
            return false;
        }
        return true;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
    }

    @Override
    public void setDisplayField(PageResult ret) {
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode,
                        String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
    }

    @Override
    public void update(JSONObject data) {
    }

    @Override
    public void get(JSONObject data) throws BusinessException {
        // data must not be null. "id" is used as the report uuid, and any existing deficiencyList
        // value is replaced.
        data.put("deficiencyList", getDeficiencyList(data.getString("id"), data.getString("reportNo")));
    }

    /**
     * Returns one map per deficiency of the report, ready to fill a template. A blank uuid or a
     * report with no deficiencies gives an empty, immutable list.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid, String reportNo) {
        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }
        InspectionDeficiencyBasicQuery basicQuery = new InspectionDeficiencyBasicQuery();
        basicQuery.setReportId(uuid);
        basicQuery.setReportNo(reportNo);
        List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyBasicService.listDeficiency(uuid);

        if (fullList == null || fullList.isEmpty()) {
            log.info("oil special report no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }
        List<Map<String, Object>> ret = new ArrayList<>();
        // Rows are numbered from 1 in the order the service returns them, so three deficiencies
        // get no 1, 2 and 3.
        int genId = 1;
        for (InspectionDeficiencyBasicFullEntity it : fullList) {
            Map<String, Object> one = new HashMap<>();
            one.put("no", genId++);
            one.put("desc", it.getBasicDescription());
            // The owner key is set only when a vessel responsible id exists. If no user is found
            // for it, the value is an empty string.
            if (it.getVesselResponsibleId() != null) {
                UserVo vesselUser = userService.getOne(String.valueOf(it.getVesselResponsibleId()));
                one.put("owner", vesselUser == null ? "" : vesselUser.getNickname());
            }
            if (it.getOfficeResponsibleId() != null) {
                UserVo officeUser = userService.getOne(String.valueOf(it.getOfficeResponsibleId()));
                // If the office user is not found, both verifier keys are left out. verifierSign
                // is null when the user has no signature URL. Otherwise it is a poi-tl picture
                // made from that URL, for an image placeholder in a Word template.
                if (officeUser != null) {
                    one.put("verifier", officeUser.getNickname());
                    one.put("verifierSign", officeUser.getSignUrl() == null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
                }
            }
            // Position codes are turned into role names. An unknown code gives an empty string,
            // and a null code leaves the key out.
            if (it.getVesselPositionCode() != null) {
                RoleVo role = roleService.getRoleByCode(it.getVesselPositionCode());
                one.put("pic", role == null ? "" : role.getName());
            }
            if (it.getOfficePositionCode() != null) {
                RoleVo role = roleService.getRoleByCode(it.getOfficePositionCode());
                one.put("superintendantConfirmation", role == null ? "" : role.getName());
            }
            // These values are copied as they are. desc and description both hold the basic
            // description, so a template can use either key, and observation holds the finding
            // section code.
            one.put("dueDate", it.getExpirationTime());
            one.put("isMemo", it.getIsMemo());
            one.put("status", it.getStatus());
            one.put("description", it.getBasicDescription());
            one.put("observation", it.getFindingSectionCode());
            one.put("id", it.getId());
            one.put("reportId", it.getReportId());
            one.put("editable", it.getEditable());
            one.put("vesselPositionName", it.getVesselPositionName());
            one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
            one.put("officePositionName", it.getOfficePositionName());
            one.put("officePositionNameEn", it.getOfficePositionNameEn());
            ret.add(one);
        }
        return ret;
    }

    @Override
    public void listFilter(PageResult ret) {
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
    }

    /**
     * Finishing only writes a log line and does not change the record.
     */
    @Override
    public void finish(String busId) {
        log.info("visit ship finish, busId:{}", busId);
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * Only writes a log line; no report file is created here.
     */
    @Override
    public void generateReportFile(String busId) {
        log.info("generateReportFile, busId:{}", busId);
    }
}
