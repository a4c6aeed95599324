/*
 * Applies crew-seafarer and user changes that arrive as one JSON message, for the handler code
 * "crewSeafarerTemplate". handlerMsgData parses the text once, then checks a fixed series of flag
 * keys in order. Each key that is present runs its own inserts, updates, deletes or batch upserts
 * through the mappers and services. The flags do not exclude one another, so one message can run
 * several branches in the order written. A map of type-2 roles keyed by role code is built for
 * every message and shared by the two role-replacement branches at the end.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerBasicInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerCertificateInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerFamilyInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerServiceQualificationInfoMapper;
import com.norredex.seacon.backend.crew.mapstruct.ServiceQualificationConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerServiceQualificationInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewCommonCertificate;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBasicInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerFamilyInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.mapstruct.UserConverter;
import com.norredex.seacon.backend.system.model.dto.UserDto;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserRoleService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FromCrewSeafarerInfoHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FromCrewSeafarerInfoHandler.class);

    @Autowired
    private CrewSeafarerBasicInfoMapper crewSeafarerBasicInfoMapper;
    @Autowired
    private CrewSeafarerInfoMapper crewSeafarerInfoMapper;
    @Autowired
    private CrewSeafarerFamilyInfoMapper crewSeafarerFamilyInfoMapper;
    @Autowired
    private ServiceQualificationConverter serviceQualificationConverter;
    @Autowired
    private CrewSeafarerServiceQualificationInfoMapper crewSeafarerServiceQualificationInfoMapper;
    @Autowired
    private CrewSeafarerCertificateInfoMapper crewSeafarerCertificateInfoMapper;
    @Autowired
    private CrewSeafarerInfoService crewSeafarerInfoService;

    @Autowired
    private UserService userService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private UserRoleService userRoleService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;

    @Autowired
    private UserConverter userConverter;

    @Override
    public String getCode() {
        // The message dispatcher picks this handler by this code, so the value must match what
        // senders put on their messages.
        return "crewSeafarerTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        // The whole message must be a JSON object text, since every branch below reads its keys
        // from this one object.
        JSONObject object = JSON.parseObject(jsonStr);
        log.info("crewSeafarerTemplate handlerMsgData,{}",object);
        // Only whether the flag key is present matters here; its value is never read, and the same
        // holds for every flag below.
        if (object.get("saveCrewSeafarer") != null) {

            CrewSeafarerBasicInfo basicEntity = object.getJSONObject("basicEntity").toJavaObject(CrewSeafarerBasicInfo.class);
            // The basic-info row is inserted on its own; nothing here links it to the seafarer row
            // that follows.
            crewSeafarerBasicInfoMapper.insert(basicEntity);
            CrewSeafarerInfo entity = object.getJSONObject("entity").toJavaObject(CrewSeafarerInfo.class);
            // The family, qualification and certificate rows all take entity.getId(), read after
            // this insert, so this insert must stay ahead of them.
            crewSeafarerInfoMapper.insert(entity);
            //家属信息
            CrewSeafarerFamilyInfo familyInfoEntity = object.getObject("familyInfoEntity", CrewSeafarerFamilyInfo.class);
            if (familyInfoEntity != null) {
                // The seafarer id from the JSON family object is overwritten, so the family row
                // always points at the seafarer just inserted.
                familyInfoEntity.setSeafarerId(entity.getId());
                crewSeafarerFamilyInfoMapper.insert(familyInfoEntity);
            }
            // getJSONArray gives null for a missing key, and the ternary keeps toJavaList from
            // being called on it, so a missing key and an empty array both skip the batch insert.
            List<CrewSeafarerServiceQualificationInfoDto> qualificationDtos = object.getJSONArray("qualificationDtos") == null ? null : object.getJSONArray("qualificationDtos").toJavaList(CrewSeafarerServiceQualificationInfoDto.class);
            if (CollectionUtil.isNotEmpty(qualificationDtos)) {
                List<CrewSeafarerServiceQualificationInfo> qualificationInfoEntities = serviceQualificationConverter.toEntity(qualificationDtos);
                // The converter output carries no seafarer link of its own, so each entity is tied
                // to the new seafarer before the batch insert.
                qualificationInfoEntities.forEach(e -> e.setSeafarerId(entity.getId()));
                crewSeafarerServiceQualificationInfoMapper.batchInsert(qualificationInfoEntities);
            }
            // This key starts with a capital C, unlike the other keys, and senders must use the
            // same spelling.
            List<CrewCommonCertificate> list=object.getJSONArray("CrewCommonCertificates") == null ? null : object.getJSONArray("CrewCommonCertificates").toJavaList(CrewCommonCertificate.class);
            if (CollectionUtil.isNotEmpty(list)) {
                List<CrewSeafarerCertificateInfo> certificateEnties = list.
                        stream().map(commonCertificate -> {
                            CrewSeafarerCertificateInfo certificateInfo = new CrewSeafarerCertificateInfo();
                            // Only the id of each common certificate is kept, as certificateId. A
                            // message with three certificates gives three link rows, all with the
                            // same seafarerId.
                            certificateInfo.setSeafarerId(entity.getId());
                            certificateInfo.setCertificateId(commonCertificate.getId());
                            return certificateInfo;
                        }).collect(Collectors.toList());
                crewSeafarerCertificateInfoMapper.batchInsert(certificateEnties);
            }

        }
        if (object.get("deleteCrewSeafarers") != null) {
            String userId = object.getString("userId");
            // Neither array is null-checked, so a delete message must carry both basicIds and ids.
            List<Long> basicIds = object.getJSONArray("basicIds").toJavaList(Long.class);
            List<Long> ids = object.getJSONArray("ids").toJavaList(Long.class);
            // userId goes with each delete, and each of the four mappers gets the same userId
            // value.
            crewSeafarerInfoMapper.deleteBatchByIds(ids, userId);
            crewSeafarerBasicInfoMapper.deleteBatchByIds(basicIds, userId);
            // Qualification and certificate rows are looked up by the seafarer ids in ids, not by
            // basicIds, because they were linked through the seafarer id at insert time.
            crewSeafarerServiceQualificationInfoMapper.deleteBatchByCrewIds(ids, userId);
            crewSeafarerCertificateInfoMapper.deleteBatchByCrewIds(ids, userId);
        }
        if (object.get("updateCrewSeafarer") != null) {
            CrewSeafarerInfo entity = object.getJSONObject("entity").toJavaObject(CrewSeafarerInfo.class);
            UpdateWrapper<CrewSeafarerInfo> updateWrapper = new UpdateWrapper<>();
            // update(entity, wrapper) writes the entity's non-null fields by the MyBatis-Plus
            // default. The two conditional set calls are what clear birthday and doa: if the JSON
            // leaves birthday out, the SQL gets birthday = null; if it sends a date, the entity
            // value is written and no extra set is added.
            updateWrapper
                    .set(Objects.isNull(entity.getBirthday()), "birthday", null)
                    .set(Objects.isNull(entity.getDoa()), "doa", null)
                    .eq("id",entity.getId());
            // The eq on id is the only row filter, so entity.getId() must be present or the update
            // has no id to match.
            crewSeafarerInfoService.update(entity,updateWrapper);
            //基本信息
            CrewSeafarerBasicInfo basicEntity = object.getObject("basicEntity", CrewSeafarerBasicInfo.class);
            if (basicEntity != null) {
                crewSeafarerBasicInfoMapper.updateById(basicEntity);
            }


            // 家属信息
            CrewSeafarerFamilyInfo familyInfoEntity = object.getObject("familyInfoEntity", CrewSeafarerFamilyInfo.class);
            // A family object with no id is treated as new and inserted; one with an id updates
            // that row. Unlike the save branch, its seafarerId is taken from the JSON as sent.
            if (familyInfoEntity != null && familyInfoEntity.getId() == null) {
                crewSeafarerFamilyInfoMapper.insert(familyInfoEntity);
            } else if (familyInfoEntity != null) {
                crewSeafarerFamilyInfoMapper.updateById(familyInfoEntity);
            }

        }
        if(object.get("submitCrewSeafarer")!=null){
            CrewSeafarerInfoDto crewSeafarerDto = object.getJSONObject("crewSeafarerDto").toJavaObject(CrewSeafarerInfoDto.class);
            CrewSeafarerInfo updateCrew = object.getJSONObject("updateCrew").toJavaObject(CrewSeafarerInfo.class);

            UpdateWrapper<CrewSeafarerInfo> wrapper = new UpdateWrapper<>();
            // Either the id list or the single id narrows the update. If ids is empty and id is
            // null, nothing is updated.
            wrapper.in(CollectionUtil.isNotEmpty(crewSeafarerDto.getIds()), "id", crewSeafarerDto.getIds())
                    .eq(Objects.nonNull(crewSeafarerDto.getId()), "id", crewSeafarerDto.getId());
           // Without this guard the wrapper would carry no condition at all, and the update would
           // reach every seafarer row.
           if (CollectionUtil.isNotEmpty(crewSeafarerDto.getIds()) || Objects.nonNull(crewSeafarerDto.getId())) {
               crewSeafarerInfoService.update(updateCrew,wrapper);
           }
        }
        if(object.get("approvalCrewSeafarer")!=null){
            CrewSeafarerInfoDto crewSeafarerDto = object.getJSONObject("crewSeafarerDto").toJavaObject(CrewSeafarerInfoDto.class);
            // The same crewSeafarerDto object is read twice: as a DTO to get the old status key,
            // and as an entity that carries the new values.
            CrewSeafarerInfo entity = object.getJSONObject("crewSeafarerDto").toJavaObject(CrewSeafarerInfo.class);
            crewSeafarerInfoMapper.updateStatus(entity, crewSeafarerDto.getOldStatusKey());
        }
        if(object.get("updateCrewlatestPlanDetail")!=null){
            CrewSeafarerInfo updateCrew = object.getJSONObject("updateCrew").toJavaObject(CrewSeafarerInfo.class);

            // Unlike the update branch, no wrapper clears fields here, so fields left null in
            // updateCrew are not written.
            crewSeafarerInfoService.updateById(updateCrew);
        }
        if (object.get("updateCrewWithAccountAndResume")!=null){
            CrewSeafarerInfoDto crewSeafarerInfoDto = object.getJSONObject("CrewSeafarerInfoDto").toJavaObject(CrewSeafarerInfoDto.class);
            // The DTO goes straight to the mapper without conversion, keyed by its id.
            crewSeafarerInfoMapper.updateAllFieldsById(crewSeafarerInfoDto);
        }
        // The five list keys below run on their own and in this order: seafarer info, basic info,
        // family, certificates, qualifications. An empty array is read but writes nothing.
        if (object.get("crewSeafarerInfoList")!=null){
            List<CrewSeafarerInfo> crewSeafarerInfoList = object.getJSONArray("crewSeafarerInfoList").toJavaList(CrewSeafarerInfo.class);
            if(CollUtil.isNotEmpty(crewSeafarerInfoList)){
                crewSeafarerInfoMapper.batchSaveOrUpdate(crewSeafarerInfoList);
            }
        }

        if (object.get("crewSeafarerBasicInfoList")!=null){
            List<CrewSeafarerBasicInfo> crewSeafarerBasicInfoList = object.getJSONArray("crewSeafarerBasicInfoList").toJavaList(CrewSeafarerBasicInfo.class);
            if(CollUtil.isNotEmpty(crewSeafarerBasicInfoList)){
                crewSeafarerBasicInfoMapper.batchSaveOrUpdate(crewSeafarerBasicInfoList);
            }
        }

        if (object.get("crewSeafarerFamilyInfoList")!=null){
            List<CrewSeafarerFamilyInfo> crewSeafarerFamilyInfoList = object.getJSONArray("crewSeafarerFamilyInfoList").toJavaList(CrewSeafarerFamilyInfo.class);
            if(CollUtil.isNotEmpty(crewSeafarerFamilyInfoList)){
                crewSeafarerFamilyInfoMapper.batchSaveOrUpdate(crewSeafarerFamilyInfoList);
            }
        }

        if (object.get("crewSeafarerCertificateInfoList")!=null){
            List<CrewSeafarerCertificateInfo> crewSeafarerCertificateInfoList = object.getJSONArray("crewSeafarerCertificateInfoList").toJavaList(CrewSeafarerCertificateInfo.class);
            if(CollUtil.isNotEmpty(crewSeafarerCertificateInfoList)){
                crewSeafarerCertificateInfoMapper.batchSaveOrUpdate(crewSeafarerCertificateInfoList);
            }
        }
        if (object.get("crewSeafarerServiceQualificationInfoList")!=null){
            List<CrewSeafarerServiceQualificationInfo> crewSeafarerServiceQualificationInfoList = object.getJSONArray("crewSeafarerServiceQualificationInfoList").toJavaList(CrewSeafarerServiceQualificationInfo.class);
            if(CollUtil.isNotEmpty(crewSeafarerServiceQualificationInfoList)){
                crewSeafarerServiceQualificationInfoMapper.batchSaveOrUpdate(crewSeafarerServiceQualificationInfoList);
            }
        }
        if (object.get("userByIds")!=null){
            List<UserDto> userByIds = object.getJSONArray("userByIds").toJavaList(UserDto.class);
            if (CollectionUtil.isNotEmpty(userByIds)) {
                // Users arrive as DTOs and are converted before the upsert. Each user is then
                // stamped and checked for deletion in one pass.
                List<UserEntity> entity = userConverter.toEntity(userByIds);
                List<Long> delIds= new ArrayList<>();
                for (UserEntity t : entity) {
                    // Every synced user gets creator and updater "1", whatever the message sent.
                    t.setCreateBy("1");
                    t.setUpdateBy("1");
                    // Users flagged isDeleted = 1 are still saved, which writes the flag, and
                    // their ids are gathered so their vessel roles can be removed next.
                    if (1 == t.getIsDeleted()){
                        delIds.add(t.getId());
                    }
                }
                log.info("userService saveOrUpdateBatch,{}",JSON.toJSONString(entity));
                userService.saveOrUpdateBatch(entity);
                if (CollectionUtil.isNotEmpty(delIds)){
                    // Vessel-role rows of deleted users are removed only after the user rows are
                    // saved. Their user-role rows are left as they are.
                    userVesselRolesService.remove(new LambdaQueryWrapper<UserVesselRolesEntity>()
                            .in(UserVesselRolesEntity::getUserId, delIds));

                }
                log.info("userByIds success");
            }
        }
        // This query runs for every message, even when neither role branch below is present.
        RoleQuery query =new RoleQuery();
        query.setRoleType(2);
        List<RoleVo> roleVos = roleService.queryRoleInfo(query);
        //对象转map 以role code为k
        Map<String, RoleVo> collect = roleVos.stream().collect(Collectors.toMap(RoleVo::getCode, role -> role));
        if (object.get("allUserRolesByUserIds")!=null){
            List<UserVesselRolesVo> allUserRolesByUserIds = object.getJSONArray("allUserRolesByUserIds").toJavaList(UserVesselRolesVo.class);
            // Roles not of type 2 on this ship have no ID here and are skipped. A user who has only
            // such roles is left out, so that user's existing rows stay as they are.
            allUserRolesByUserIds.removeIf(vo -> !collect.containsKey(vo.getRoleCode()));
            if (CollectionUtil.isNotEmpty(allUserRolesByUserIds)) {

                List<UserRoleEntity> userRoleEntities = allUserRolesByUserIds.stream().map(vo -> {
                    UserRoleEntity userRoleEntity = new UserRoleEntity();
                    // The role id comes from the local role table by code, not from the message. A
                    // vo with a code that maps to local role id 5 gets roleId 5.
                    userRoleEntity.setRoleId(collect.get(vo.getRoleCode()).getId());
                    // getUserId must be non-null here; it is turned into a long user id.
                    userRoleEntity.setUserId(vo.getUserId().longValue());
                    userRoleEntity.setRoleType(vo.getRoleType());
                    return userRoleEntity;
                }).collect(Collectors.toList());
                log.info("userRoleService saveBatch,{}",JSON.toJSONString(userRoleEntities));
                // A user with three roles appears three times in this list; duplicates are
                // harmless in the IN clause.
                List<Long> userIds = userRoleEntities.stream().map(UserRoleEntity::getUserId).collect(Collectors.toList());
                // The users' existing role rows are deleted before the new ones are saved. Roles
                // are replaced, not merged, so any role absent from the message, or skipped above,
                // is lost for that user.
                userRoleService.remove(new LambdaQueryWrapper<UserRoleEntity>()
                        .in(UserRoleEntity::getUserId, userIds));
                // saveBatch runs after the remove, so the new rows are not deleted by it.
                userRoleService.saveBatch(userRoleEntities);
                log.info("allUserRolesByUserIds success");
            }
        }
        if (object.get("allUserVesselRolesByUserIds")!=null){
            List<UserVesselRolesVo> crewSeafarerInfoList = object.getJSONArray("allUserVesselRolesByUserIds").toJavaList(UserVesselRolesVo.class);
            // Vessel roles whose role is not of type 2 on this ship are skipped in the same way.
            crewSeafarerInfoList.removeIf(vo -> !collect.containsKey(vo.getRoleCode()));
            if (CollectionUtil.isNotEmpty(crewSeafarerInfoList)) {

                // Each kept vessel-role vo becomes one entity. Matching properties are copied
                // first, and then the local role id and the ids as long values are set over them.
                List<UserVesselRolesEntity> userVesselRolesEntities = crewSeafarerInfoList.stream().map(vo -> {
                    UserVesselRolesEntity userVesselRolesEntity = new UserVesselRolesEntity();
                    BeanUtils.copyProperties(vo, userVesselRolesEntity);
                    userVesselRolesEntity.setRoleId(collect.get(vo.getRoleCode()).getId());
                    userVesselRolesEntity.setUserId(vo.getUserId().longValue());
                    // companyId is optional. When it is absent, the entity keeps whatever
                    // copyProperties gave it.
                    if (Objects.nonNull(vo.getCompanyId())){
                        userVesselRolesEntity.setCompanyId(vo.getCompanyId().longValue());
                    }

                    // ifDoc is forced to false for every synced vessel role, whatever the message
                    // held.
                    userVesselRolesEntity.setIfDoc(false);
                    return userVesselRolesEntity;
                }).collect(Collectors.toList());
                List<Long> userIds = userVesselRolesEntities.stream().map(UserVesselRolesEntity::getUserId).collect(Collectors.toList());
                // This is the same replace-not-merge rule for vessel roles. Rows go by user ID, so
                // a user listed once with a kept role loses every vessel role not sent again.
                userVesselRolesService.remove(new LambdaQueryWrapper<UserVesselRolesEntity>()
                        .in(UserVesselRolesEntity::getUserId, userIds));

                log.info("userVesselRolesService saveBatch,{}",JSON.toJSONString(userVesselRolesEntities));
                userVesselRolesService.saveBatch(userVesselRolesEntities);
                // The rows are read back only to be logged. The list is not used for anything
                // else.
                List<UserVesselRolesEntity> list = userVesselRolesService.list(new LambdaQueryWrapper<UserVesselRolesEntity>()
                        .in(UserVesselRolesEntity::getUserId, userIds));
                log.info("userVesselRolesService list,{}",list);
                log.info("allUserVesselRolesByUserIds success");
            }
        }
        log.info("crewSeafarerTemplate success");
        // null is returned on every run that finishes. A failure instead leaves through an
        // exception from the mappers or services.
        return null;
    }

}
