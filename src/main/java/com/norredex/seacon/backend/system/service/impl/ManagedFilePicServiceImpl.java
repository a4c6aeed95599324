/*
 * A Spring service that stores picture records tied to a file (file code, file value and ship id),
 * keeps a per-record synced flag, and publishes records as protobuf lists over MQTT. In
 * syncHandler, this ship's unsynced pics for the given codes are published to the requesting
 * ship's topic and their flags are written. Then each distinct file whose pics are now all synced
 * has its managed file sent through ManagedFileService. resPicInfo does the same for one pic and
 * one file. The configured shipCode field scopes most lookups and updates, but some overloads take
 * a ship id as a parameter instead.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.example.ManagedFilePicProto;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.mqtt.service.impl.MqttToolsImpl;
import com.norredex.seacon.backend.system.dao.ManagedFilePicMapper;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.model.entity.ManagedFilePic;
import com.norredex.seacon.backend.system.model.query.ManagedFileBaseQuery;
import com.norredex.seacon.backend.system.service.ManagedFilePicService;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.paho.mqttv5.common.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class ManagedFilePicServiceImpl extends BaseServiceImpl<ManagedFilePicMapper, ManagedFilePic> implements ManagedFilePicService {
    private static final Logger log = LoggerFactory.getLogger(ManagedFilePicServiceImpl.class);
    /**
     * Injected from the ship.code property; it is this ship's id and filters getNeedUpdatePics,
     * the single-code updateSyncedFlag and the file check in resPicInfo.
     */
    @Value("${ship.code}")
    private String shipCode;
    @Autowired
    @Lazy
    private MqttToolsImpl mqttTool;
    @Autowired
    private TopicBuffer topicBuffer;
    @Autowired
    private ManagedFileService managedFileService;

    @Override
    public List<ManagedFilePic> findFilePics(List<String> fileCode) {
        return list(new LambdaQueryWrapper<ManagedFilePic>().in(ManagedFilePic::getPicCode, fileCode));
    }

    @Override
    public List<ManagedFilePic> findFilePics(String fileCode, String fileValue) {
        return list(new LambdaQueryWrapper<ManagedFilePic>().eq(ManagedFilePic::getFileCode, fileCode).eq(ManagedFilePic::getFileValue, fileValue));
    }

    @Override
    public List<ManagedFilePic> findFilePics(String fileCode, String fileValue, String shipCode) {
        return list(new LambdaQueryWrapper<ManagedFilePic>().eq(ManagedFilePic::getFileCode, fileCode).eq(ManagedFilePic::getFileValue, fileValue).eq(ManagedFilePic::getShipId, shipCode));
    }

    @Override
    public List<ManagedFilePic> getFilePicsByUniques(List<ManagedFileBaseQuery> query) {
        return baseMapper.getManagedFilePicsByUniqueKeys(query);
    }

    @Override
    public int insertManagedPics(List<ManagedFilePic> managedFilePics) {
        // An empty list returns 0 without calling the DAO.
        if (managedFilePics.isEmpty()) {
            return 0;
        }
        return baseDao.batchInsertOrUpdate(managedFilePics);
    }

    @Override
    public int insertManagedPic(ManagedFilePic managedFilePic) {
        // A null pic counts as zero rows. Any other pic is wrapped in a one-element list so it
        // goes through the same batch path.
        if (managedFilePic == null) {
            return 0;
        }
        List<ManagedFilePic> list = Collections.singletonList(managedFilePic);
        return this.insertManagedPics(list);
    }

    /**
     * 查询本船中指定pic_code且syncedFlag为false的pic记录
     *
     * @param picCode
     * @return
     */
    @Override
    public List<ManagedFilePic> getNeedUpdatePics(String picCode) {
        // Only rows of this ship with the flag still false are returned, so rows another ship owns
        // are never picked up here.
        return list(new LambdaQueryWrapper<ManagedFilePic>().eq(ManagedFilePic::getPicCode, picCode).eq(ManagedFilePic::getSyncedFlag, false).eq(ManagedFilePic::getShipId, shipCode));
    }

    @Override
    public List<ManagedFilePic> getNeedUpdatePics(List<String> picCodes) {
        return list(new LambdaQueryWrapper<ManagedFilePic>().in(ManagedFilePic::getPicCode, picCodes).eq(ManagedFilePic::getSyncedFlag, false).eq(ManagedFilePic::getShipId, shipCode));
    }

    @Override
    public boolean updateSyncedFlag(String picCode) {
        // Flags every row with this pic code on this ship, across all files, not just one file's
        // rows.
        return update(new LambdaUpdateWrapper<ManagedFilePic>().eq(ManagedFilePic::getPicCode, picCode).eq(ManagedFilePic::getShipId, shipCode).set(ManagedFilePic::getSyncedFlag, true));
    }

    @Override
    public boolean insertManagedPic(List<String> picCodes, String fileCode, String fileValue, String shipCode, boolean syncedFlag) {
        // Nothing to insert counts as success.
        if (picCodes.isEmpty()) {
            return true;
        }
        // Existing pics of the same file and ship are loaded once, and each code is checked
        // against them. For example, existing [p1] and codes [p1, p2] build only p2. Codes
        // repeated inside picCodes itself are not collapsed, so [p2, p2] builds two records.
        List<ManagedFilePic> existPics=findFilePics(fileCode,fileValue,shipCode);
        List<ManagedFilePic> managedFilePics = new ArrayList<>(picCodes.size());
        for (String picCode : picCodes) {
            if (existPics.stream().anyMatch(managedFilePic -> managedFilePic.getPicCode().equals(picCode))) {
                continue;
            }
            ManagedFilePic managedFilePic = new ManagedFilePic();
            managedFilePic.setPicCode(picCode);
            managedFilePic.setFileCode(fileCode);
            managedFilePic.setFileValue(fileValue);
            managedFilePic.setShipId(shipCode);
            managedFilePic.setSyncedFlag(syncedFlag);
            managedFilePics.add(managedFilePic);
        }
        log.info("existPics:{}, picCodes:{}", existPics, picCodes);
        // Codes skipped as already present are not inserted, so this is true when the count
        // returned by batchInsertOrUpdate equals the number of new pics built above.
        return this.insertManagedPics(managedFilePics) == managedFilePics.size();
    }

    @Override
    public boolean insertManagedPic(List<String> picCodes, String fileCode, String fileValue, boolean syncedFlag) {
        // Uses the configured shipCode as the ship id.
        return this.insertManagedPic(picCodes,fileCode,fileValue,shipCode,syncedFlag);
    }

    @Override
    public List<ManagedFilePic> getByPicCode(String picCode) {
        return this.list(new LambdaQueryWrapper<ManagedFilePic>().eq(ManagedFilePic::getPicCode, picCode));
    }

    @Override
    public void resPicInfo(ManagedFilePic managedFilePic , String target) throws MqttException {
        // The single pic goes out wrapped in a one-item list, the same message shape resPicInfos
        // sends. This method does not change its synced flag.
        mqttTool.publish(false, topicBuffer.getTopic(target,topicBuffer.getManagedFilePic()), this.toListProto(managedFilePic).toByteArray());
        //判断file的所有pic是否都已同步
        List<ManagedFilePic> managedFilePics = findFilePics(managedFilePic.getFileCode(), managedFilePic.getFileValue(), shipCode);
        //如果该pic对应的文件的所有pic全部都已同步，则将对应的managedFile发送至target
        if (needResMangedFile(managedFilePics)) {
            // The file code and file value are passed in the order (value, code) that this
            // resFileInfo overload takes.
            managedFileService.resFileInfo(managedFilePic.getFileValue(), managedFilePic.getFileCode(),target);
        }
    }

    @Override
    public void resPicInfos(List<ManagedFilePic> managedFilePicList, String target) throws MqttException {
        log.info("resPicInfos:{}", managedFilePicList);
        mqttTool.publish(false, topicBuffer.getTopic(target,topicBuffer.getManagedFilePic()), this.toListProto(managedFilePicList).toByteArray());
    }

    @Override
    public void syncHandler(String originShipId, List<String> fileCodes) {
        // 获取本船所有尚未同步的pic
        List<ManagedFilePic> needSyncPics = this.getNeedUpdatePics(fileCodes);
        // If no pic needs syncing, nothing is published and no file info is sent.
        if (needSyncPics.isEmpty()) {
            log.info("no files need to sync");
            return;
        }
        // The pics are published before the flags are written. If the publish fails, it is
        // logged and the flags stay unset, so these pics are returned by getNeedUpdatePics again.
        try {
            this.resPicInfos(needSyncPics, originShipId);
        } catch (MqttException e) {
            log.error("res pic infos error: {}", e.getMessage());
            return;
        }
        // If writing the flags fails, the file-level step is skipped. The pics have already been
        // published at this point.
        if(!batchUpdateSyncedFlag(needSyncPics)){
            log.error("update synced flag error");
            return;
        }
        //按文件去重，得到涉及的文件
        List<ManagedFileBaseQuery> query = getQuery(needSyncPics);
        //查询涉及的所有文件所有pic,如果某文件的所有pic都已同步，就需要将对应的managedFile重新同步至ship端
        List<ManagedFilePic> allManagedFilePics = this.getFilePicsByUniques(query);
        List<ManagedFileBaseQuery> needResManagedFileQuery = new ArrayList<>();
        for (ManagedFileBaseQuery managedFileBaseQuery : query) {
            // Narrows the batch to the pics of one file key by matching code, value and ship id.
            // For example, pics p1 and p2 of file F1 and p3 of F2 give two groups.
            List<ManagedFilePic> picOfOneFile = allManagedFilePics.stream().filter(managedFilePic -> managedFilePic.getFileCode().equals(managedFileBaseQuery.getFileCode()) && managedFilePic.getFileValue().equals(managedFileBaseQuery.getFileValue()) && managedFilePic.getShipId().equals(managedFileBaseQuery.getShipId())).collect(Collectors.toList());
            if (needResMangedFile(picOfOneFile)) {
                needResManagedFileQuery.add(managedFileBaseQuery);
            }
        }

        if (!needResManagedFileQuery.isEmpty()) {
            List<ManagedFile> managedFiles = managedFileService.getManagedFilesByUniqueKeys(needResManagedFileQuery);
            log.info("managedFiles:{}", managedFiles);
            try {
                // All qualifying files go to the origin ship in one call.
                managedFileService.resFileInfo(originShipId, managedFiles);
            } catch (MqttException e) {
                log.error("res file info error: {}", e.getMessage());
                // Unlike the earlier pic publish failure, which only logs and returns, this
                // failure reaches the caller as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds one query per distinct (fileCode, fileValue, shipId) in input order by scanning what
     * is already collected. Pics A and B of file F1 and C of F2 give two entries, F1 then F2.
     */
    private List<ManagedFileBaseQuery> getQuery(List<ManagedFilePic> managedFilePics) {
        List<ManagedFileBaseQuery> query = new ArrayList<>();
        for (ManagedFilePic managedFilePic : managedFilePics) {
            if (query.stream().anyMatch(existing -> existing.getFileCode().equals(managedFilePic.getFileCode()) && existing.getFileValue().equals(managedFilePic.getFileValue()) && existing.getShipId().equals(managedFilePic.getShipId()))) {
                continue;
            }
            ManagedFileBaseQuery managedFileBaseQuery = new ManagedFileBaseQuery();
            managedFileBaseQuery.setFileCode(managedFilePic.getFileCode());
            managedFileBaseQuery.setFileValue(managedFilePic.getFileValue());
            managedFileBaseQuery.setShipId(managedFilePic.getShipId());
            query.add(managedFileBaseQuery);
        }
        return query;
    }

    private boolean needResMangedFile(List<ManagedFilePic> managedFilePics) {
        // True when no pic has the flag false. An empty list therefore also returns true.
        return !managedFilePics.stream().anyMatch(managedFilePic -> !managedFilePic.getSyncedFlag());
    }

    @Override
    public ManagedFilePicProto.ManagedFilePic toProto(ManagedFilePic managedFilePic) {
        // Only the four key fields are carried. The synced flag is not part of the message.
        return ManagedFilePicProto.ManagedFilePic.newBuilder()
                .setPicCode(managedFilePic.getPicCode())
                .setFileCode(managedFilePic.getFileCode())
                .setFileValue(managedFilePic.getFileValue())
                .setShipId(managedFilePic.getShipId())
                .build();
    }

    @Override
    public ManagedFilePicProto.ManagedFilePicList toListProto(ManagedFilePic managedFilePic) {
        ManagedFilePicProto.ManagedFilePicList.Builder listBuilder = ManagedFilePicProto.ManagedFilePicList.newBuilder();

        ManagedFilePicProto.ManagedFilePic protoItem = toProto(managedFilePic);

        listBuilder.addItems(protoItem);

        return listBuilder.build();
    }

    @Override
    public ManagedFilePicProto.ManagedFilePicList toListProto(List<ManagedFilePic> managedFilePics) {
        ManagedFilePicProto.ManagedFilePicList.Builder listBuilder = ManagedFilePicProto.ManagedFilePicList.newBuilder();
        for (ManagedFilePic managedFilePic : managedFilePics) {
            ManagedFilePicProto.ManagedFilePic protoItem = toProto(managedFilePic);
            listBuilder.addItems(protoItem);
        }
        return listBuilder.build();
    }

    @Override
    public List<ManagedFilePic> fromProtoList(ManagedFilePicProto.ManagedFilePicList protoList) {
        // Converts each proto item in list order through fromProto.
        return protoList.getItemsList().stream().map(this::fromProto).collect(Collectors.toList());
    }

    @Override
    public ManagedFilePic fromProto(ManagedFilePicProto.ManagedFilePic managedFilePicProto) {
        // The synced flag is left unset on the built entity, because the message does not carry
        // it.
        ManagedFilePic managedFilePic = new ManagedFilePic();
        managedFilePic.setPicCode(managedFilePicProto.getPicCode());
        managedFilePic.setFileCode(managedFilePicProto.getFileCode());
        managedFilePic.setFileValue(managedFilePicProto.getFileValue());
        managedFilePic.setShipId(managedFilePicProto.getShipId());
        return managedFilePic;
    }

    @Override
    public boolean batchUpdateSyncedFlag(List<ManagedFilePic> managedFilePics) {
        // Any exception from the batch update is caught and logged, so callers only see a false
        // result, never an exception.
        try {
            baseDao.batchUpdate(managedFilePics);
            log.info("batchUpdateSyncedFlag success" + managedFilePics.stream().map(ManagedFilePic::getPicCode).collect(Collectors.toList()));
            return true;
        } catch (Exception e) {
            log.error("batchUpdateSyncedFlag error: {}", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean updateSyncedFlag(List<String> picCodes, String shipId, String fileCode, String fileValue) {
        // Each code becomes an entity keyed by the given ship, file code and file value, with the
        // flag set to true, before it goes to the batch update.
        List<ManagedFilePic> managedFilePics = new ArrayList<>();
        for (String picCode : picCodes) {
            ManagedFilePic managedFilePic = new ManagedFilePic();
            managedFilePic.setPicCode(picCode);
            managedFilePic.setFileCode(fileCode);
            managedFilePic.setFileValue(fileValue);
            managedFilePic.setShipId(shipId);
            managedFilePic.setSyncedFlag(true);
            managedFilePics.add(managedFilePic);
        }
        return batchUpdateSyncedFlag(managedFilePics);
    }

    @Override
    public boolean updateSyncedFlag(ManagedFilePic managedFilePic) {
        // A one-element list reuses the batch path and its error handling.
        List<ManagedFilePic> managedFilePics = new ArrayList<>();
        managedFilePics.add(managedFilePic);
        return batchUpdateSyncedFlag(managedFilePics);
    }

    @Override
    public boolean updateSyncedFlag(String shipId, String fileCode, String fileValue) {
        // Flags every pic of one file on the given ship in a single update statement, whatever
        // their pic codes.
        LambdaUpdateWrapper<ManagedFilePic> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(ManagedFilePic::getShipId, shipId);
        updateWrapper.eq(ManagedFilePic::getFileCode, fileCode);
        updateWrapper.eq(ManagedFilePic::getFileValue, fileValue);
        updateWrapper.set(ManagedFilePic::getSyncedFlag, true);
        return update(updateWrapper);
    }
}
