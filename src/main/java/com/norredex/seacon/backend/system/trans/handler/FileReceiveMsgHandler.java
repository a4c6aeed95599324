/*
 * Reassembles files that arrive as a sequence of MQTT chunks and stores each one once complete.
 * handleMessage reads the chunk number and count from the topic, keeps partial files in the static
 * FileBuffer.fileMap keyed by file code, and appends a chunk only if it is the one expected next.
 * store then uploads the bytes through FileService, sets the file code as the name of the matching
 * photo record, and flags the managed pictures as synced.
 */
package com.norredex.seacon.backend.system.trans.handler;

import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.ManagedFilePicService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.trans.buffer.FileBuffer;
import com.norredex.seacon.backend.system.trans.buffer.FileStreamBuffer;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.service.IMsgHandler;

import java.io.ByteArrayOutputStream;

import org.eclipse.paho.mqttv5.common.MqttMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 文件接收主题：文件按块传输，主题为 前缀 + fileReceive/&lt;文件编码&gt;/&lt;块序号&gt;/&lt;块总数&gt;
 * （序号从 0 开始），消息体为该块的字节。各块依次写入 FileBuffer 中该文件的 FileStreamBuffer，
 * 最后一块到达后把文件存入对象存储，记为以文件编码命名的图片/附件，并把本船该编码的图片标为已同步。
 * 缺块或乱序时丢弃已收的部分。
 */
@Component
public class FileReceiveMsgHandler implements IMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FileReceiveMsgHandler.class);

    @Autowired
    private TopicBuffer topicBuffer;

    @Autowired
    private FileService fileService;

    @Autowired
    private PhotoMessageService photoMessageService;

    @Autowired
    private ManagedFilePicService managedFilePicService;

    @Override
    public String getTopic() {
        return topicBuffer.getFileReceive();
    }

    @Override
    public void handleMessage(String topic, MqttMessage mqttMessage) {
        // Example: fromBase/1001/fileReceive/ABC/2/5 splits into six segments, so the file code
        // sits at index 3, the chunk number at 4 and the count at 5.
        String[] segments = topic.split("/");
        if (segments.length != 6) {
            log.warn("file chunk topic {} is not <prefix>/{}/<file code>/<chunk>/<count>", topic, getTopic());
            return;
        }
        String fileCode = segments[3];
        int chunkNo;
        int chunkCount;
        try {
            chunkNo = Integer.parseInt(segments[4]);
            chunkCount = Integer.parseInt(segments[5]);
        } catch (NumberFormatException e) {
            log.warn("file chunk topic {} has no chunk number and count", topic);
            return;
        }

        FileStreamBuffer buffer;
        // Chunk 0 always starts a new buffer and replaces any unfinished one under the same code,
        // so a file sent again starts over.
        if (chunkNo == 0) {
            buffer = new FileStreamBuffer();
            buffer.setByteArrayOutputStream(new ByteArrayOutputStream());
            buffer.setCreateTime(System.currentTimeMillis());
            FileBuffer.fileMap.put(fileCode, buffer);
        } else {
            buffer = FileBuffer.fileMap.get(fileCode);
            // fileNo holds the next expected chunk number; e.g. after chunks 0 and 1 it is 2, so
            // chunk 3 arriving now drops the file, and later chunks are rejected too because the
            // buffer is gone.
            if (buffer == null || buffer.getFileNo() != chunkNo) {
                log.warn("file {}: chunk {} arrived, expected {}; the file is dropped", fileCode, chunkNo,
                        buffer == null ? 0 : buffer.getFileNo());
                FileBuffer.fileMap.remove(fileCode);
                return;
            }
        }
        buffer.getByteArrayOutputStream().writeBytes(mqttMessage.getPayload());
        buffer.setFileNo(chunkNo + 1);

        // With a count of 5, chunk 4 sets fileNo to 5 and triggers storage; a count of 1 or 0
        // stores right after chunk 0.
        if (buffer.getFileNo() >= chunkCount) {
            // The entry leaves the map before the upload, so a failed upload does not leave the
            // finished buffer behind.
            FileBuffer.fileMap.remove(fileCode);
            store(fileCode, buffer.getByteArrayOutputStream());
        }
    }

    /**
     * Any failure in here is logged and not rethrown, and the chunks are not kept for another
     * attempt.
     */
    private void store(String fileCode, ByteArrayOutputStream content) {
        try {
            FileDto fileDto = fileService.uploadStream(fileCode, content);
            // The store names the object itself; the record keeps the file's code as its name, the
            // name every sender and managed picture uses.
            PhotoMessageEntity photo = photoMessageService.getByPath(fileDto.getFilePath());
            if (photo != null && !fileCode.equals(photo.getPhName())) {
                photo.setPhName(fileCode);
                photoMessageService.updateById(photo);
            }
            // Reached only when the upload and the rename both succeed, since an exception above
            // skips it.
            managedFilePicService.updateSyncedFlag(fileCode);
            log.info("file {} received ({} bytes), stored as {}", fileCode, content.size(), fileDto.getName());
        } catch (Exception e) {
            log.error("file {} received but not stored", fileCode, e);
        }
    }
}
