/*
 * Stores a circular notice received in a message, then notifies the vessel's captain. The info
 * record, the send-user record and each attached file are saved only when getCount reports false
 * for their id. A repeated message therefore adds no duplicate rows, but it still sends another
 * pending-review message. The captain is looked up by the send-user's objectId and passed to
 * approvalHistoryService.sendApproveMessage with the circular pending-review codes.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.mapstruct.NoticeFileConverter;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeFileEntity;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeInfoEntity;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeSendUserEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.NoticeFileService;
import com.norredex.seacon.backend.hsqe.service.NoticeInfoService;
import com.norredex.seacon.backend.hsqe.service.NoticeSendUserService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NoticeHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(NoticeHandler.class);

    @Autowired
    NoticeFileService noticeFileService;

    @Autowired
    NoticeInfoService noticeInfoService;

    @Autowired
    NoticeSendUserService noticeSendUserService;

    @Autowired
    private NoticeFileConverter converter;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private UserVesselRolesService userVesselRolesService;


    @Override
    public String getCode() {
        return "notice";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("船端接收到 通知通函 【notice】数据： {}", jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        JSONArray file = object.getJSONArray("file");
        // The message must carry "info", "sendUser" and "file": each is dereferenced without a
        // null check, so a missing key fails with a NullPointerException before any later step.
        NoticeInfoEntity info = object.getObject("info", NoticeInfoEntity.class);
        // getCount is read as an existence check, and a save happens only when it returns false.
        Boolean result = noticeInfoService.getCount(info.getId());
        if (!result) {
            noticeInfoService.save(info);
        }
        NoticeSendUserEntity sendUser = object.getObject("sendUser", NoticeSendUserEntity.class);
        Boolean sendUserResult = noticeSendUserService.getCount(sendUser.getId());
        if (!sendUserResult) {
            noticeSendUserService.save(sendUser);
        }

        // Files arrive as DTOs and are converted to entities only when they are about to be saved.
        List<NoticeFileDto> noticeFileEntities = file.toJavaList(NoticeFileDto.class);
        if (CollectionUtils.isNotEmpty(noticeFileEntities) && noticeFileEntities.size() > 0) {
            for (NoticeFileDto fileDto : noticeFileEntities) {
                // Each file is deduplicated by its own DTO id, independently of the info and
                // send-user checks above.
                Boolean fileResult = noticeFileService.getCount(fileDto.getId());
                if (!fileResult) {
                    NoticeFileEntity fileEntity = converter.toEntity(fileDto);
                    noticeFileService.save(fileEntity);
                }
            }
        }
      // The send-user's objectId is used as the ship id when resolving the user who holds the
      // "captain" role on that vessel.
      Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(sendUser.getObjectId().toString(), "captain");

        // Sent even when every record already existed. A null send-user id is passed as an empty
        // string rather than as null.
        approvalHistoryService.sendApproveMessage(sendUser.getObjectId(), "circular", "circular_pending_review", sendUser.getId() == null ? "" : sendUser.getId().toString(), null, "Pending View", captainId);
        // No reply payload is produced.
        return null;
    }
}
