/*
 * Manages the rows recording who a notice was sent to and their feedback, together with feedback
 * attachments stored through NoticeFileService and resolved through the photo message service.
 * submit is the main write path: it stamps the feedback status, the current user and the time,
 * replaces the attachments, and updates the row. It then reloads the row and its files and pushes
 * them through SendUtil as a "noticeFeedback" message to the "base" target. The read methods fetch
 * rows by notice id or by row id. The list and count queries are scoped to this ship through
 * ship.code, and the "my send" list and the status counts are also scoped to the current user.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.hsqe.constants.NoticeConstant;
import com.norredex.seacon.backend.hsqe.constants.NoticeFeedbackStatusEnum;
import com.norredex.seacon.backend.hsqe.dao.NoticeSendUserMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.NoticeSendUserConverter;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeFileDto;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeSendUserDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeSendUserEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserListQuery;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeFileVo;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserListVo;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserVo;
import com.norredex.seacon.backend.hsqe.service.NoticeFileService;
import com.norredex.seacon.backend.hsqe.service.NoticeInfoService;
import com.norredex.seacon.backend.hsqe.service.NoticeSendUserService;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class NoticeSendUserServiceImpl extends ServiceImpl<NoticeSendUserMapper, NoticeSendUserEntity>
    implements NoticeSendUserService {
  private static final Logger log = LoggerFactory.getLogger(NoticeSendUserServiceImpl.class);

  @Autowired private NoticeSendUserConverter converter;
  @Autowired private NoticeFileService noticeFileService;
  @Autowired private NoticeSendUserMapper noticeSendUserMapper;
  @Autowired private NoticeInfoService noticeInfoService;
  @Autowired private UserService userService;
  @Autowired private PhotoMessageService photoMessageService;
  @Autowired SendUtil sendUtil;
  /**
   * Here the ship code is used as a String objectId in the list queries; it is not parsed.
   */
  @Value("${ship.code}")
  private String shipCode;

  @Override
  public List<NoticeSendUserVo> getById(NoticeInfoQuery noticeInfoQuery) {
    // The query's id is treated as the notice id, so this returns every live recipient row of that
    // notice, not a single row.
    LambdaQueryWrapper<NoticeSendUserEntity> lambdaQueryWrapper =
        new LambdaQueryWrapper<NoticeSendUserEntity>()
            .eq(NoticeSendUserEntity::getNoticeInfoId, noticeInfoQuery.getId())
            .eq(NoticeSendUserEntity::getIsDeleted, 0);
    List<NoticeSendUserEntity> noticeSendUserEntities = this.list(lambdaQueryWrapper);
    return converter.toVO(noticeSendUserEntities);
  }

  @Override
  public Boolean update(NoticeSendUserDto dto) {
    // Feedback files are deleted by the DTO's id in both branches, so a null or empty file list
    // clears all existing feedback attachments.
    NoticeSendUserEntity entity = converter.toEntity(dto);
    // 先删除在新增
    if (CollectionUtils.isNotEmpty(dto.getFileDtoList())) {
      noticeFileService.deleteById(dto.getId(), NoticeConstant.FILE_AS_FEEDBACK);
      for (NoticeFileDto item : dto.getFileDtoList()) {
        // Each new file gets a fresh generated id, the converted entity's id as its owner, and the
        // feedback flag.
        item.setNoticeId(entity.getId());
        item.setId(IdGenerator.getInstance().nextId());
        item.setIsSendOrFeedback(NoticeConstant.FILE_AS_FEEDBACK);
      }
      noticeFileService.save(dto.getFileDtoList());
    } else {
      noticeFileService.deleteById(dto.getId(), NoticeConstant.FILE_AS_FEEDBACK);
    }
    return updateById(entity);
  }

  @Override
  public List<Long> getNoticeInfoId(NoticeInfoQuery noticeInfoQuery) {
    LambdaQueryWrapper<NoticeSendUserEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
    // Filters on recipient type, live rows and the single recipient id; the feedback status filter
    // is added only when it is given.
    lambdaQueryWrapper.eq(NoticeSendUserEntity::getObjectType, noticeInfoQuery.getObjectType())
        .eq(NoticeSendUserEntity::getIsDeleted, 0)
        .in(NoticeSendUserEntity::getObjectId, noticeInfoQuery.getObjectId());
    if (noticeInfoQuery.getFeedbackNoticeStatus() != null) {
      lambdaQueryWrapper.eq(
          NoticeSendUserEntity::getFeedbackNoticeStatus, noticeInfoQuery.getFeedbackNoticeStatus());
    }
    // listObjs returns raw objects, and the double cast is unchecked. The elements keep whatever
    // type the notice id column yields.
    return (List<Long>)
        (Object)
            this.listObjs(lambdaQueryWrapper.select(NoticeSendUserEntity::getNoticeInfoId));
  }

  @Override
  public Boolean submit(NoticeSendUserDto noticeSendUserDto) {
    // Without an id, nothing is written or sent.
    if (noticeSendUserDto.getId() == null) {
      return false;
    }
    // These fields are set on the DTO before conversion so that they reach the entity written by
    // updateById.
    noticeSendUserDto.setFeedbackNoticeStatus(NoticeConstant.IS_FEEDBACK_STATUS);
    noticeSendUserDto.setFeedbackUserId(Long.valueOf(SecurityUtil.getUserId()));
    noticeSendUserDto.setFeedbackTime(LocalDateTime.now());
    NoticeSendUserEntity noticeSendUserEntity = converter.toEntity(noticeSendUserDto);

    // Unlike update, an empty file list here keeps the existing feedback attachments.
    if (CollectionUtils.isNotEmpty(noticeSendUserDto.getFileDtoList())) {
      // 先删除在新增
      noticeFileService.deleteById(noticeSendUserDto.getId(), NoticeConstant.FILE_AS_FEEDBACK);
      for (NoticeFileDto item : noticeSendUserDto.getFileDtoList()) {
        item.setNoticeId(noticeSendUserDto.getId());
        item.setId(IdGenerator.getInstance().nextId());
        item.setIsSendOrFeedback(NoticeConstant.FILE_AS_FEEDBACK);
      }
      noticeFileService.save(noticeSendUserDto.getFileDtoList());
    }

    // The message below is sent whatever this update result is, and the result is what the method
    // returns.
    boolean result = updateById(noticeSendUserEntity);
    // The row is re-read so the message carries its stored state, including fields the DTO did not
    // hold.
    NoticeSendUserEntity noticeSendUser =
        this.getOne(
            new LambdaQueryWrapper<NoticeSendUserEntity>()
                .eq(NoticeSendUserEntity::getId, noticeSendUserDto.getId())
                .eq(NoticeSendUserEntity::getIsDeleted, 0));
    List<NoticeFileVo> fileList =
        noticeFileService.getList(noticeSendUserDto.getId(), NoticeConstant.FILE_AS_FEEDBACK);
    // 反馈同步
    JSONObject obj = new JSONObject();
    obj.put("sendUser", noticeSendUser);
    // 文件同步

    if (CollectionUtils.isEmpty(fileList)) {
      obj.put("file", new ArrayList<>());
    } else {
      obj.put("file", fileList);
    }
    //  查询文件表code集合信息
    List<String> fileCode =
        noticeFileService.getById(noticeSendUserDto.getId(), NoticeConstant.FILE_AS_FEEDBACK);
    DataTransDto dataTransDto = new DataTransDto();
    dataTransDto.setPicCodes(fileCode);
    List<String> targetList = new ArrayList<String>();
    targetList.add("base");
    dataTransDto.setTargetList(targetList);
    // The business id of the message is the recipient row's id.
    dataTransDto.setBsId(noticeSendUserDto.getId().toString());
    dataTransDto.setCode("noticeFeedback");
    dataTransDto.setData(obj);
    sendUtil.sendMsg(dataTransDto);

    return result;
  }

  @Override
  public NoticeSendUserVo getSendUserVo(NoticeSendUserQuery noticeSendUserQuery) {
    LambdaQueryWrapper<NoticeSendUserEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
    NoticeSendUserEntity noticeSendUserEntity =
        this.getOne(
            lambdaQueryWrapper
                .eq(NoticeSendUserEntity::getId, noticeSendUserQuery.getId())
                .eq(NoticeSendUserEntity::getIsDeleted, 0));
    // Returns null for an unknown or soft-deleted row.
    if (noticeSendUserEntity == null) {
      return null;
    }
    List<String> fileCode =
        noticeFileService.getById(noticeSendUserEntity.getId(), NoticeConstant.FILE_AS_FEEDBACK);
    NoticeSendUserVo noticeSendUserVo = converter.toVO(noticeSendUserEntity);
    // The feedback user's nickname is looked up only when a feedback user is recorded.
    if (noticeSendUserEntity.getFeedbackUserId() != null) {
      UserVo userVo = userService.getUserProfile(noticeSendUserEntity.getFeedbackUserId());
      noticeSendUserVo.setFeedbackUserName(userVo.getNickname());
    }
    // The files are mapped the same way as in NoticeInfoServiceImpl.getInfo. A duplicate phName
    // makes toMap throw, and with no files fileVoList stays unset.
    if (fileCode.size() > 0) {
      // 通过photoMessageService查询文件信息
      Map<String, Map<String, String>> phUrlMap =
          photoMessageService.getByCode(fileCode).stream()
              .collect(
                  Collectors.toMap(
                      PhotoMessageEntity::getPhName,
                      e -> {
                        Map<String, String> innerMap = new HashMap<>();
                        innerMap.put("phUrl", e.getPhUrl());
                        innerMap.put("originalFileName", e.getOriginalFileName());
                        return innerMap;
                      }));
      List<NoticeFileVo> fileVoList = new ArrayList<>();
      for (Map.Entry<String, Map<String, String>> entry : phUrlMap.entrySet()) {
        NoticeFileVo noticeFileVo = new NoticeFileVo();
        noticeFileVo.setFileCode(entry.getKey());
        if (entry.getValue().get("phUrl") != null) {
          noticeFileVo.setFileUrl(entry.getValue().get("phUrl"));
        }
        if (entry.getValue().get("originalFileName") != null) {
          noticeFileVo.setFileName(entry.getValue().get("originalFileName"));
        }
        fileVoList.add(noticeFileVo);
      }
      noticeSendUserVo.setFileVoList(fileVoList);
    }
    return noticeSendUserVo;
  }

  @Override
  public Boolean getCount(Long id) {
    Long count =
        baseMapper.selectCount(
            new LambdaQueryWrapper<NoticeSendUserEntity>()
                .eq(NoticeSendUserEntity::getIsDeleted, 0)
                .eq(NoticeSendUserEntity::getId, id));
    // Returns true only when a live recipient row has this id.
    return count > 0;
  }

  @Override
  public IPage<NoticeSendUserListVo> getNoticeSendUserList(
      int pageNum, int pageSize, NoticeSendUserListQuery noticeSendUserListQuery) {
    Page<NoticeSendUserListVo> page = new Page<>(pageNum, pageSize);
    // Overwrites any objectId the caller passed with this ship's code.
    noticeSendUserListQuery.setObjectId(shipCode);
    return noticeSendUserMapper.getNoticeSendUserList(page, noticeSendUserListQuery);
  }

  @Override
  public List<Map<String, String>> countNoticeCircularStatus(
      NoticeSendUserListQuery noticeSendUserListQuery) {
    // Counts are limited to rows created by the current user for this ship. The mapper returns one
    // map per status with "status" and "amount" keys.
    noticeSendUserListQuery.setCreateBy(SecurityUtil.getUserId().toString());
    noticeSendUserListQuery.setObjectId(shipCode);
    List<Map<String, Object>> statusCountList =
        noticeSendUserMapper.countNoticeCircularStatus(noticeSendUserListQuery);

    // 转换为所需的列表格式
    List<Map<String, String>> statusMapList = new ArrayList<>();
    statusCountList.forEach(
        e -> {
          Map<String, String> statusMap = new HashMap<>();

          // 添加状态名称
          Object statusObj = e.get("status");
          Integer status = null;
          
          // The status can arrive as an Integer, as another Number such as a Long or BigDecimal,
          // or as text. A BigDecimal 2 becomes 2 and then "2", and text that is not a number makes
          // Integer.parseInt throw NumberFormatException.
          if (statusObj instanceof Integer) {
            status = (Integer) statusObj;
          } else if (statusObj instanceof Number) {
            status = ((Number) statusObj).intValue();
          } else if (statusObj != null) {
            status = Integer.parseInt(statusObj.toString());
          }
          
          if (status != null) {
            statusMap.put("statusName", NoticeFeedbackStatusEnum.getDescByState(status));
            statusMap.put("statusNameEn", NoticeFeedbackStatusEnum.getDescEnByState(status));
            statusMap.put("status", String.valueOf(status));
          } else {
            statusMap.put("statusName", "");
            statusMap.put("statusNameEn", "");
            statusMap.put("status", "");
          }
          
          // 添加数量
          Object amountObj = e.get("amount");
          if (amountObj != null) {
            statusMap.put("amount", amountObj.toString());
          } else {
            // A missing amount is reported as "0".
            statusMap.put("amount", "0");
          }
          
          statusMapList.add(statusMap);
        });
    return statusMapList;
  }

  @Override
  public IPage<NoticeSendUserListVo> getNoticeMySendList(
      int pageNum, int pageSize, NoticeSendUserListQuery noticeSendUserListQuery) {
    // Lists only the rows created by the current user for this ship.
    noticeSendUserListQuery.setCreateBy(SecurityUtil.getUserId().toString());
    noticeSendUserListQuery.setObjectId(shipCode);
    Page<NoticeSendUserListVo> page = new Page<>(pageNum, pageSize);
    return noticeSendUserMapper.getNoticeMySendList(page, noticeSendUserListQuery);
  }
}
