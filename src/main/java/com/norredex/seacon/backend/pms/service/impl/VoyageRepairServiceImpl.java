/*
 * Keeps repair and defect requests for the ship configured in properties, using MyBatis-Plus over
 * VoyageRepairMapper. generateReq inserts a blank unsubmitted row, and update fills it in: it
 * gives the row a yearly sequential defect number and stamps the reporter and approval flow from
 * the caller's role codes. The workflow callbacks submit, approve, reject and setDone then move
 * the status through the VoyageRepairStateEnum states. Reads join the row with its attachments and
 * the configured ship names, and paged lists filter rows by the caller's roles. Once a row reaches
 * the superintendent stage, sendToBase bundles the row, its attachments, spares and approval
 * history into one message for SendUtil.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.pms.dao.VoyageRepairMapper;
import com.norredex.seacon.backend.pms.dto.VoyageRepairDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.VoyageRepairEntity;
import com.norredex.seacon.backend.pms.entity.VoyageRepairSpareEntity;
import com.norredex.seacon.backend.pms.enums.VoyageRepairStateEnum;
import com.norredex.seacon.backend.pms.mapstruct.VoyageRepairAttachmentConverter;
import com.norredex.seacon.backend.pms.mapstruct.VoyageRepairConverter;
import com.norredex.seacon.backend.pms.mapstruct.VoyageRepairSpareConverter;
import com.norredex.seacon.backend.pms.query.VoyageRepairQuery;
import com.norredex.seacon.backend.pms.service.VoyageRepairAttachmentService;
import com.norredex.seacon.backend.pms.service.VoyageRepairService;
import com.norredex.seacon.backend.pms.service.VoyageRepairSpareService;
import com.norredex.seacon.backend.pms.vo.VoyageRepairAttachmentVo;
import com.norredex.seacon.backend.pms.vo.VoyageRepairVo;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.UserRoleService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered under the bean name "voyageRepairService" and acts both as the CRUD service for
 * repair rows and as the TemplateStrategyService that the approval workflow calls back into; the
 * workflow passes record ids as strings, which these callbacks match against the entity id.
 */
@Service("voyageRepairService")
public class VoyageRepairServiceImpl extends ServiceImpl<VoyageRepairMapper, VoyageRepairEntity> implements VoyageRepairService, TemplateStrategyService
{
	private static final Logger log = LoggerFactory.getLogger(VoyageRepairServiceImpl.class);

	@Autowired
	private VoyageRepairConverter converter;

	@Autowired
	private VoyageRepairAttachmentService attachService;

	@Autowired
	private VoyageRepairSpareService spareService;

	/**
	 * Parsed with Long.valueOf whenever a request or query carries no ship id, so it must hold a
	 * numeric value.
	 */
	@Value("${ship.code}")
	private String shipCode;

	/**
	 * Used as the prefix of every generated defect number.
	 */
	@Value("${ship.short-name}")
	private String shipShortName;

	@Value("${ship.name}")
	private String shipName;

	@Value("${ship.name-en}")
	private String shipNameEn;

	@Autowired
	private ApprovalHistoryService approvalHistoryService;

	@Autowired
	private ApprovalHistoryConverter historyConverter;

	@Autowired
	private VoyageRepairAttachmentConverter attachmentConverter;

	@Autowired
	private VoyageRepairSpareConverter spareConverter;

	@Autowired
	private SendUtil sendUtil;

	@Autowired
	private UserRoleService userRoleService;

	@Override
	public VoyageRepairVo generateReq() {
		// Only the status is set before the insert; the insert fills the generated id, which the
		// returned VO carries so the client can call update with it later.
		VoyageRepairEntity requestEntity = new VoyageRepairEntity();
		requestEntity.setStatus(VoyageRepairStateEnum.UNSUBMITTED.getState());
		baseMapper.insert(requestEntity);
		return converter.toVO(requestEntity);
	}

	@Override
	public VoyageRepairVo getById(Long id) {
		if(id == null){
			return null;
		}

		// The mapper's custom select returns the VO directly, and attachments are merged in
		// separately below.
		VoyageRepairVo vo = baseMapper.selectData(id);
		if(vo == null){
			log.error("cannot find repair req, id:{}",id);
			return null;
		}

		//附件
		List<VoyageRepairAttachmentVo> attachList = attachService.getList(id);
		if(CollectionUtils.isNotEmpty(attachList)){
			for(VoyageRepairAttachmentVo attach:attachList){
				// Attachments of type 1 go to the defect list, and every other type value goes to
				// the report list.
				if(attach.getType().equals(1)){
					vo.getDefectAttachList().add(attach);
				}else {
					vo.getReportAttachList().add(attach);
				}
			}
		}

		//船名
		vo.setShipName(shipName);
		vo.setShipNameEn(shipNameEn);
		// While a request waits for the master or has been returned by the master, the captain's
		// name and signature URL are blanked in the returned VO.
		if(VoyageRepairStateEnum.PENDING_MASTER.getState().equals(vo.getStatus())||
				VoyageRepairStateEnum.MASTER_RETURN.getState().equals(vo.getStatus())){
			vo.setCaptainName(null);
			vo.setCaptainSignUrl(null);
		}

		// Adds the current user's role id so the caller can tailor the view to that role.
		UserVesselRolesVo rolesVo = userRoleService.getUserRoleByUserId(SecurityUtil.getUserId());
		vo.setRoleId(rolesVo.getRoleId());

		return vo;
	}

	@Override
	public Integer update(VoyageRepairDto dto) {
		if(dto==null||dto.getId()==null){
			log.info("update data error, dto:{}",dto);
			return null;
		}

		// The stored row is read only to find out whether it already has a defect number.
		VoyageRepairEntity currentReq = baseMapper.selectById(dto.getId());
		VoyageRepairEntity requestEntity = converter.toEntity(dto);

		requestEntity.setUpdateBy(SecurityUtil.getUserId());
		//船舶id
		if(dto.getShipId()==null){
			// The ship id must be filled before setRepairNum, which logs and returns without
			// numbering when the ship id is null.
			requestEntity.setShipId(Long.valueOf(shipCode));
		}
		//生成repairNum
		if(StringUtils.isEmpty(currentReq.getDefectNo())){
			setRepairNum(requestEntity);
		}

		Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
		String userId = SecurityUtil.getUserId();
		// Each update re-stamps the reporter as the current user. Callers holding the "captain"
		// role code are recorded as captain with flow "fromCaptain", and all other callers are
		// recorded as leader with flow "fromLeader".
		requestEntity.setReportBy(Long.valueOf(userId));
		if(roleCodes.contains("captain")){
			requestEntity.setCaptainId(Long.valueOf(userId));
			requestEntity.setApproveFlow("fromCaptain");
		}else {
			requestEntity.setLeaderId(Long.valueOf(userId));
			requestEntity.setApproveFlow("fromLeader");
		}

		// Returns the affected-row count from updateById, or null above when the dto or its id is
		// missing.
		return baseMapper.updateById(requestEntity);
	}

	@Override
	public String deleteById(Long id) {
		if(id == null){
			return "Bad request!";
		}

		// Soft delete: the row stays in the table with isDeleted set to 1. The method returns an
		// empty string here and "Bad request!" for a null id.
		update(new LambdaUpdateWrapper<VoyageRepairEntity>()
				.eq(VoyageRepairEntity::getId,id)
				.set(VoyageRepairEntity::getIsDeleted,1)
				.set(VoyageRepairEntity::getUpdateBy,SecurityUtil.getUserId()));

		return "";
	}

	/**
	 * Builds the number as short name + "-Defect" + current year + a three-digit counter that
	 * restarts at 001 each year for each ship.
	 */
	private void setRepairNum(VoyageRepairEntity repairEntity){
		if(repairEntity==null||repairEntity.getShipId()==null){
			log.error("setRepairNum request: {} is not right!",repairEntity);
			return;
		}
		int year = LocalDateTime.now().getYear();

		// Reads this calendar year's undeleted rows for the same ship, ordered by defect number
		// descending, so the first element holds the highest existing number; this works because
		// all the strings share one prefix and a fixed-width counter.
		List<VoyageRepairEntity> entityList = this.list(new LambdaQueryWrapper<VoyageRepairEntity>()
				.apply("DATE_FORMAT(create_time,'%Y')={0}", year)
				.eq(BaseAssignIDEntity::getIsDeleted, 0)
				.eq(VoyageRepairEntity::getShipId, repairEntity.getShipId())
				.orderByDesc(VoyageRepairEntity::getDefectNo));

		if(CollectionUtils.isEmpty(entityList)){
			// no req exist, init it
			repairEntity.setDefectNo(shipShortName+"-Defect"+year+"001");
		}else {
			String reqNum = entityList.get(0).getDefectNo();
			// If the top-sorted row has no number, numbering restarts at 001.
			if(StringUtils.isEmpty(reqNum)){
				repairEntity.setDefectNo(shipShortName+"-Defect"+year+"001");
				return;
			}
			// The last three characters are the counter. If the latest number ends in 007,
			// removeLeadingZeros gives 7, adding one gives 8, and %03d formats it as 008.
			String lastNum = reqNum.substring(reqNum.length() - 3);
			int nextNum = StringUtil.removeLeadingZeros(lastNum) + 1; // 将最后三个字符转换为数字并加1
			String finalNum = String.format("%03d", nextNum);
			repairEntity.setDefectNo(shipShortName+"-Defect"+year+finalNum);
		}
	}

	@Override
	public IPage<VoyageRepairVo> getPage(VoyageRepairQuery queryParams) {
		if(queryParams == null){
			throw new DataException("Bad parameters!");
		}
		int pageNum = queryParams.getPageNum();
		int pageSize = queryParams.getPageSize();

		//User permission
		if (queryParams.getShipId() == null) {
			queryParams.setShipId(Long.valueOf(shipCode));
		}

		Set<String> roles = SecurityUtil.getUserRoleCodes();
		if(!roles.contains("captain")&&!roles.contains("chief_engineer")&&!roles.contains("chief_officer")){
			throw new DataException("No permission!");
		}

		if(roles.contains("chief_engineer")||roles.contains("chief_officer")) {
			queryParams.setReportBy(Long.valueOf(SecurityUtil.getUserId()));
		}else{
			queryParams.setIsLeader(1);
			queryParams.setCaptainId(Long.valueOf(SecurityUtil.getUserId()));
		}

		Page<VoyageRepairVo> page = new Page<>(pageNum, pageSize);
		IPage<VoyageRepairVo> resPage = baseMapper.getPage(page,queryParams);

		// Marks the edit and approve flags on each returned record for the current user.
		this.setPermission(resPage.getRecords());

		return resPage;
	}

	@Override
	public IPage<VoyageRepairVo> selectPage(VoyageRepairQuery queryParams) {
		if(queryParams == null){
			throw new DataException("Bad parameters!");
		}
		int pageNum = queryParams.getPageNum();
		int pageSize = queryParams.getPageSize();

		//User permission
		if (queryParams.getShipId() == null) {
			queryParams.setShipId(Long.valueOf(shipCode));
		}

		Set<String> roles = SecurityUtil.getUserRoleCodes();
		if(!roles.contains("captain")&&!roles.contains("chief_engineer")&&!roles.contains("chief_officer")){
			if(roles.contains("second_engineer")){
				queryParams.setSectionName(DepartmentEnum.ENGINE.getValue());
			}else {
				return new Page<>();
			}
		}

		Page<VoyageRepairVo> page = new Page<>(pageNum, pageSize);
		return baseMapper.getPage(page,queryParams);
	}

	/**
	 * Sets canEdit when the current user created the request and its status is unsubmitted,
	 * master-returned or superintendent-returned. Sets canApprove when the user is the current
	 * approver and the status is pending master or pending superintendent. Rows with a null status
	 * are skipped, and the flags are only ever set to true, never cleared.
	 */
	private void setPermission(List<VoyageRepairVo> requestVoList){
		if(CollectionUtils.isEmpty(requestVoList)){
			return;
		}

		Long userId = Long.valueOf(SecurityUtil.getUserId());
		List<Integer> editState = Arrays.asList(VoyageRepairStateEnum.UNSUBMITTED.getState(),
				VoyageRepairStateEnum.MASTER_RETURN.getState(),VoyageRepairStateEnum.SUPT_RETURN.getState());
		List<Integer> approveState = Arrays.asList(VoyageRepairStateEnum.PENDING_MASTER.getState(),
				VoyageRepairStateEnum.PENDING_SUPT.getState());
		for(VoyageRepairVo req:requestVoList){
			if(req.getStatus()==null) continue;

			//edit
			if(userId.equals(req.getCreateBy())&&editState.contains(req.getStatus())){
				req.setCanEdit(true);
			}

			//approve
			if(req.getCurrentApprover()!=null&&userId.equals(req.getCurrentApprover())&&
					approveState.contains(req.getStatus())){
				req.setCanApprove(true);
			}

		}
	}

	/**
	 * Runs with SERIALIZABLE isolation and rolls back on any exception.
	 */
	@Transactional(rollbackFor = Exception.class, isolation = Isolation.SERIALIZABLE)
	public void sendToBase(Long id) {
		VoyageRepairEntity repairData = baseMapper.selectById(id);
		VoyageRepairDto repairDto = converter.toDTO(repairData);

		// Attachments and spares are limited to undeleted rows, but approval history is matched
		// only by module id.
		List<VoyageRepairAttachmentEntity> attachList = attachService.list(new LambdaQueryWrapper<VoyageRepairAttachmentEntity>()
				.eq(VoyageRepairAttachmentEntity::getDefectId, id)
				.eq(BaseAssignIDEntity::getIsDeleted, 0));

		List<VoyageRepairSpareEntity> spareList = spareService.list(new LambdaQueryWrapper<VoyageRepairSpareEntity>()
				.eq(VoyageRepairSpareEntity::getDefectId, id)
				.eq(BaseAssignIDEntity::getIsDeleted, 0));

		List<ApprovalHistoryEntity> approvalHistory = approvalHistoryService.list(new LambdaQueryWrapper<ApprovalHistoryEntity>()
				.eq(ApprovalHistoryEntity::getModuleId, id));

		// The non-empty attachment paths are collected so they can travel as picture codes
		// alongside the data.
		List<String> picList = new ArrayList<>();
		attachList.stream().forEach(it -> {
			if (!StringUtils.isEmpty(it.getAttachPath())) {
				picList.add(it.getAttachPath());
			}
		});

		repairDto.setAttachmentList(attachmentConverter.toDTO(attachList));
		repairDto.setItemList(spareConverter.toDTO(spareList));
		repairDto.setHistoryList(historyConverter.toDTO(approvalHistory));

		DataTransDto dataTransDto = new DataTransDto();
		// The code "voyageRepair" tags the message type, and the single target "base" names the
		// receiver; bsId carries the request id as a string.
		dataTransDto.setCode("voyageRepair");
		dataTransDto.setTargetList(Arrays.asList("base"));
		dataTransDto.setBsId(String.valueOf(id));
		dataTransDto.setData(repairDto);
		if (!CollectionUtils.isEmpty(picList)) {
			dataTransDto.getPicCodes().addAll(picList);
		}
		sendUtil.sendMsg(dataTransDto);

	}


	@Override
	@Transactional(rollbackFor = Exception.class)
	public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
		List<UserVesselRolesVo> roleList = userRoleService.getAllUserRolesByUserId(approver+"");
		Integer state = VoyageRepairStateEnum.PENDING_MASTER.getState();

		if(!CollectionUtils.isEmpty(roleList)){
			List<String> roleCodeList = roleList.stream().map(e -> e.getRoleCode()).collect(Collectors.toList());
			if(roleCodeList.contains("technical_superintendent")){
				state = VoyageRepairStateEnum.PENDING_SUPT.getState();
			}
		}

		update(new LambdaUpdateWrapper<VoyageRepairEntity>()
				.eq(VoyageRepairEntity::getId, uuid)
				.set(VoyageRepairEntity::getCurrentApprover, approver)
				.set(VoyageRepairEntity::getStatus, state)
				.set(state.equals(VoyageRepairStateEnum.PENDING_MASTER.getState()), VoyageRepairEntity::getCaptainId, approver)
				.set(BaseAssignIDEntity::getUpdateTime,LocalDateTime.now()));

		// The push to base comes after the status update, inside the same transaction, so the
		// message reflects the new state, and a failure while sending rolls the status change
		// back.
		if(state.equals(VoyageRepairStateEnum.PENDING_SUPT.getState()))
		{
			sendToBase(Long.valueOf(uuid));
		}
	}

	/**
	 * approve the record
	 *
	 * @param uuid       bill id
	 * @param approver   next approver
	 * @param isDone     current node is done
	 * @param comment    user's action remarks
	 * @param moduleCode module code
	 * @param roleCode
	 */
	@Override
	public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
		log.info("VoyageRepair current base approver is {}", approver);
		Integer state = VoyageRepairStateEnum.PENDING_SUPT.getState();

		update(new LambdaUpdateWrapper<VoyageRepairEntity>()
				.eq(VoyageRepairEntity::getId, uuid)
				.set(VoyageRepairEntity::getCurrentApprover, approver)
				.set(VoyageRepairEntity::getStatus, state)
				.set(BaseAssignIDEntity::getUpdateTime,LocalDateTime.now()));

		sendToBase(Long.valueOf(uuid));
	}

	/**
	 * reject the record
	 *
	 * @param busId
	 * @param moduleCode
	 * @param subModuleCode
	 * @param comment
	 * @param roleCode
	 */
	@Override
	public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
		// Every rejection sets MASTER_RETURN, whichever stage the request was at, and leaves
		// currentApprover unchanged.
		Integer state = VoyageRepairStateEnum.MASTER_RETURN.getState();

		update(new LambdaUpdateWrapper<VoyageRepairEntity>()
				.eq(VoyageRepairEntity::getId, busId)
				.set(VoyageRepairEntity::getStatus, state)
				.set(BaseAssignIDEntity::getUpdateTime,LocalDateTime.now()));
	}

	@Override
	public void generateReportFile(String uuid) {

	}

	@Override
	public void update(JSONObject data) throws BusinessException {

	}

	@Override
	public void get(JSONObject data) throws BusinessException {

	}

	/**
	 * 设置Defect关联的jobId
	 * @param repairId
	 * @param jobId
	 */
	@Override
	public void setJobId(Long repairId, Long jobId) {
		// A null repair id or job id is logged and ignored, and no row is touched.
		if(repairId==null||jobId==null){
			log.info("setJobId wrong param, repairId:{}, jobId:{}",repairId,jobId);
			return;
		}

		update(new LambdaUpdateWrapper<VoyageRepairEntity>()
				.eq(VoyageRepairEntity::getId, repairId)
				.set(VoyageRepairEntity::getJobId, jobId)
				.set(BaseAssignIDEntity::getUpdateTime,LocalDateTime.now()));
	}

	@Override
	public void setDone(Long repairId) {
		// Marks the request DONE and refreshes its update time; a null id is logged and ignored.
		if(repairId==null){
			log.info("setDone wrong param, repairId:{}",repairId);
			return;
		}

		update(new LambdaUpdateWrapper<VoyageRepairEntity>()
				.eq(VoyageRepairEntity::getId, repairId)
				.set(VoyageRepairEntity::getStatus, VoyageRepairStateEnum.DONE.getState())
				.set(BaseAssignIDEntity::getUpdateTime,LocalDateTime.now()));
	}

	@Override
	public void listFilter(PageResult ret) {

	}


	@Override
	public void setDisplayField(PageResult ret) {
	}

	@Override
	public void finish(String busId) {

	}

	@Override
	public void submitNoApprovalProcess(String busId) {

	}

	@Override
	public void add(JSONObject data) throws BusinessException {

	}

	@Override
	public boolean dataCheck(JSONObject data) {
		// Reports every input as failing the check.
		return false;
	}

	@Override
	public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

	}

}
