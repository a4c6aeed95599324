/*
 * Keeps the file records attached to notices. isSendOrFeedback splits each notice's files into two
 * sets, and isDeleted works as a soft-delete flag. Every read filters on isDeleted = 0, and
 * deleteById sets the flag to 1 instead of removing rows, so flagged files stay in the table but
 * disappear from all queries here. Writes convert DTOs to entities with the injected converter
 * before using the MyBatis-Plus batch, update and wrapper methods.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.NoticeFileMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.NoticeFileConverter;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeFileEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeFileVo;
import com.norredex.seacon.backend.hsqe.service.NoticeFileService;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NoticeFileServiceImpl extends ServiceImpl<NoticeFileMapper, NoticeFileEntity> implements NoticeFileService {

    private static final Logger log = LoggerFactory.getLogger(NoticeFileServiceImpl.class);

    @Autowired
    private NoticeFileConverter converter;

    @Override
    public List<String> getById(Long id, Integer isSendOrFeedback) {
        // A null id gives null rather than an empty list.
        if (id == null){
            return null;
        }
        //获取list<code>
        LambdaQueryWrapper<NoticeFileEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Only the file code column is selected, and listObjs returns the first column of each
        // row, so the result is a list of active file codes for the notice and file set.
        LambdaQueryWrapper<NoticeFileEntity> wrapper = lambdaQueryWrapper.select(NoticeFileEntity::getFileCode)
                .eq(NoticeFileEntity::getNoticeId, id)
                .eq(NoticeFileEntity::getIsDeleted, 0)
                .eq(NoticeFileEntity::getIsSendOrFeedback, isSendOrFeedback);
        return this.listObjs(wrapper);

    }

    @Override
    public boolean save(List<NoticeFileDto> list) {
        List<NoticeFileEntity> fileEntityList = converter.toEntity(list);
        // The whole DTO list is converted and inserted through the batch save.
        return this.saveBatch(fileEntityList);
    }

    @Override
    public Integer update(NoticeFileDto dto) {
        // A null DTO or id is logged and returns null. Otherwise the result is the count of rows
        // updated by the id.
        if (dto == null || dto.getId() == null){
            log.info("update data error, dto:{}", dto);
            return null;
        }
        NoticeFileEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public Boolean deleteById(Long noticeId, Integer isSendOrFeedback) {
        LambdaUpdateWrapper<NoticeFileEntity> wrapper = new LambdaUpdateWrapper<>();
        // Despite its name, this method flags every file of the notice in the given set, not a
        // single file. update returns true when at least one row changes.
        wrapper.eq(NoticeFileEntity::getNoticeId, noticeId)
                .eq(NoticeFileEntity::getIsSendOrFeedback, isSendOrFeedback)
                .set(NoticeFileEntity::getIsDeleted, 1);
        return this.update(wrapper);
    }

    @Override
    public List<NoticeFileVo> getList(Long noticeId, Integer isSendOrFeedback) {
        // Only files that are not flagged as deleted are returned, converted to view objects.
        LambdaQueryWrapper<NoticeFileEntity> wrapper = new LambdaQueryWrapper<NoticeFileEntity>()
                .eq(NoticeFileEntity::getNoticeId, noticeId)
                .eq(NoticeFileEntity::getIsSendOrFeedback, isSendOrFeedback)
                .eq(NoticeFileEntity::getIsDeleted, 0);
        List<NoticeFileEntity> list = this.list(wrapper);
        return converter.toVO(list);

    }

    @Override
    public Boolean getCount(Long id) {
        LambdaQueryWrapper<NoticeFileEntity> wrapper = new LambdaQueryWrapper<>();
        // Returns true only when a row with this file id exists and is not flagged as deleted.
        wrapper.eq(NoticeFileEntity::getIsDeleted, 0).eq(NoticeFileEntity::getId, id);
        Long count = baseMapper.selectCount(wrapper);
        return count > 0;
    }
}
