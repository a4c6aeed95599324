/*
 * Shared processing for incoming data-transfer messages. handlerMsg turns the payload into a JSON
 * string for the subclass's handlerMsgData, then records the version and picture rows and logs the
 * receipt. The version receipt goes back to the origin ship through resFileInfo. It is sent at
 * once when there are no pictures, otherwise only after every stored picture row for the record is
 * synced; picture receipts go through resPicInfos. Checked MQTT failures are rethrown as
 * RuntimeException.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;
import com.norredex.seacon.backend.system.model.entity.ManagedFilePic;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.DataTransLogService;
import com.norredex.seacon.backend.system.service.ManagedFilePicService;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.paho.mqttv5.common.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * 实现接口方法的抽象类，实现接口方法时，需要继承
 */
public abstract class AbstractMsgHandler implements IDataMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(AbstractMsgHandler.class);

    @Autowired
    ManagedFileService managedFileService;

    @Autowired
    ManagedFilePicService managedFilePicService;

    @Autowired
    PhotoMessageService photoMessageService;

    @Autowired
    DataTransLogService dataTransLogService;

    //本船船端编号
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 公共方法：处理消息数据，保存版本信息和接收日志，并更新照片同步信息
     * @param dataTransDto
     * @throws BusinessException
     */
    @Override
    public void handlerMsg(DataTransDto dataTransDto) throws BusinessException {
        log.info("dataTransDto is {}",dataTransDto);
        // The payload is serialized whatever its runtime type, so subclasses always receive a JSON
        // string; the string that handlerMsgData returns is ignored here.
        Object object  = dataTransDto.getData();
        // 使用FastJSON将Object转换为JSON字符串
        String jsonStr = JSON.toJSONString(object);

        //处理主流程
        handlerMsgData(jsonStr);
        //保存版本信息
        saveVersionInfo(dataTransDto);
        //记录接收日志
        dataTransLogService.saveLogForReceive(dataTransDto);

        // This step relies on saveVersionInfo having already inserted the picture rows that
        // doubleSaveVersionInfo reads back. A null or empty picture list skips it, because
        // saveVersionInfo already sent the version receipt in that case.
        try {
            //如果有照片信息，则需要更新同步信息
            if(null != dataTransDto.getPicCodes() && !dataTransDto.getPicCodes().isEmpty()){
                // The version is unboxed into an int parameter here, so it must be non-null.
                doubleSaveVersionInfo(dataTransDto.getCode(),
                        dataTransDto.getBsId(),
                        dataTransDto.getPicCodes(),
                        dataTransDto.getOrigin(),
                        dataTransDto.getVersion());
            }
        } catch (MqttException e) {
            log.error("res version fail"+e.getMessage());
            throw new RuntimeException(e);
        }
        log.info("handlerMsg end" + dataTransDto.getBsId());
    }

    /**
     * 保存版本信息及照片同步状态
     * @param dataTransDto
     */
    public void saveVersionInfo(DataTransDto dataTransDto) {
        String code = dataTransDto.getCode();
        String bsId  = dataTransDto.getBsId();
        Integer version = dataTransDto.getVersion();
        String origShip = dataTransDto.getOrigin();
        // A null or empty list means the message has no pictures.
        List<String> picCodes = dataTransDto.getPicCodes();
        // The received version is saved before either branch runs, whether or not pictures are
        // present.
        managedFileService.receiveHandler(code,bsId,version, origShip);
        if(picCodes == null || picCodes.isEmpty()){
            try {
                //照片为空时，直接回执版本信息
                managedFileService.resFileInfo(bsId, code, origShip);
                log.info("has no pic,res version success");
            } catch (MqttException e) {
                log.error("res version fail"+e.getMessage());
                throw new RuntimeException(e);
            }
        } else {
            // Rows for the received picture codes are inserted first. The loop below then builds
            // one record per code whose synced flag says whether that photo is already stored
            // locally.
            managedFilePicService.insertManagedPic(picCodes, code, bsId, origShip, true);
            log.info("save pic success");

            //更新照片同步状态
            List<String> existFile = photoMessageService.getPhNameListByCode(picCodes);
            List<ManagedFilePic> managedFilePicsToUpdate = new ArrayList<>();
            for (String picCode : picCodes) {
                ManagedFilePic managedFilePic = new ManagedFilePic();
                managedFilePic.setPicCode(picCode);
                managedFilePic.setFileCode(code);
                managedFilePic.setFileValue(bsId);
                managedFilePic.setShipId(shipCode);
                // Example: picCodes [p1, p2] with only p1 in existFile gives p1 synced true and p2
                // synced false.
                managedFilePic.setSyncedFlag(existFile.contains(picCode));
                managedFilePicsToUpdate.add(managedFilePic);
            }

            // These records carry this ship's code as shipId, the same key that
            // doubleSaveVersionInfo later passes to findFilePics.
            managedFilePicService.insertManagedPics(managedFilePicsToUpdate);
        }
    }

    /**
     * 二次保存Version，用于补全图片日志信息的
     * @param code
     * @param bsId
     * @param picCodes
     * @param origShip
     * @param version
     * @throws MqttException
     */
    private void doubleSaveVersionInfo(String code, String bsId, List<String> picCodes, String origShip, int version) throws MqttException {
        log.info("{},{},{}doubleSaveVersionInfo start",origShip,code,bsId);

        //是否需要更新成功，看看找到当前表的图片是否是全同步
        List<ManagedFilePic> existManagedFilePic = managedFilePicService.findFilePics(code, bsId, shipCode);

        // noneMatch is also true for an empty list, so having no stored picture rows counts as
        // fully synced and sends the version receipt.
        boolean allSynced = existManagedFilePic.stream().noneMatch(managedFilePic -> !managedFilePic.getSyncedFlag());

        //所有图片已经是同步的，则直接回执版本信息
        if(allSynced){
            log.info("{},{},{} all pic synced!",origShip,code,bsId);
            managedFileService.resFileInfo(bsId, code, origShip);
            return;
        }

        //查询接收到的图片中本地已存在的图片
        List<PhotoMessageEntity> existPhotos = photoMessageService.existPhoto(picCodes);

        // These are the names of photos already held locally among the received codes; only
        // unsynced rows with one of these names can be flipped.
        List<String> existPicCodes = existPhotos.stream()
                .map(PhotoMessageEntity::getPhName)
                .collect(Collectors.toList());

        // 准备需要更新同步状态的图片记录
        List<ManagedFilePic> needUpdatePics = new ArrayList<>();
        // The flags are flipped on the same objects held in existManagedFilePic, so the later
        // fullSync check sees the new values without reloading.
        for (ManagedFilePic filePic : existManagedFilePic) {
            if (!filePic.getSyncedFlag() && existPicCodes.contains(filePic.getPicCode())) {
                filePic.setSyncedFlag(true);
                needUpdatePics.add(filePic);
            }
        }

        //将未同步，同步图片更新
        if (!needUpdatePics.isEmpty()&&managedFilePicService.batchUpdateSyncedFlag(needUpdatePics)){
            try {
                //更新日志
                DataTransLogEntity dataTransLogEntity = dataTransLogService.lambdaQuery()
                        .eq(DataTransLogEntity::getSyncContent, code)
                        .eq(DataTransLogEntity::getBsId, bsId)
                        .eq(DataTransLogEntity::getTargetId, shipCode)
                        .eq(DataTransLogEntity::getBsVersion, version).one();
                // Adds the sizes of the newly synced photos only. For example, a log at 500 with
                // newly synced p2 of size 100 becomes 600; photos synced earlier add nothing.
                dataTransLogEntity.setFileSize(dataTransLogEntity.getFileSize() +
                        existPhotos.stream().filter(photoMessageEntity -> needUpdatePics.stream().map(ManagedFilePic::getPicCode).collect(Collectors.toList()).contains(photoMessageEntity.getPhName()))
                                .mapToLong(PhotoMessageEntity::getSize).sum());
                dataTransLogService.update(dataTransLogEntity);
                //进行响应
                managedFilePicService.resPicInfos(needUpdatePics, origShip);
                log.info("update pic sync success!");
                //是否需要更新成功，看看找到当前表的图片是否是全同步
                boolean fullSync = existManagedFilePic.stream().noneMatch(managedFilePic -> !managedFilePic.getSyncedFlag());
                //所有图片已经是同步的，则回执版本信息
                if(fullSync){
                    // Example: stored rows p1 synced, p2 and p3 unsynced, with only p2 present
                    // locally. p2 is flipped and its receipt is sent, but p3 keeps fullSync false,
                    // so the version receipt waits for a later message.
                    try {
                        managedFileService.resFileInfo(bsId, code, origShip);
                    } catch (Exception e) {
                        log.error("res version fail"+e.getMessage());
                        throw new RuntimeException(e);
                    }
                }
            } catch (Exception e) {
                // Every failure in this block, from the log query through both receipts, is logged
                // and rethrown as RuntimeException.
                log.error("res version fail"+e.getMessage());
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * 获取具体消息code
     * @return
     */
    @Override
    public abstract String getCode();
    /**
     * 处理具体消息
     * @param data 消息体
     * @return 原消息体
     * @throws BusinessException
     */
    @Override
    public abstract String handlerMsgData(String data) throws BusinessException;


}
