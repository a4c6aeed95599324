/*
 * Does basic create, read, update and soft-delete for notice report records, converting between
 * DTOs, entities and view objects through the converter. Null input stops each method early:
 * getById returns null, save and update log the DTO and return null, and deleteById returns "Bad
 * request!".
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.NoticeReportMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.NoticeReportConverter;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeReportEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeReportVo;
import com.norredex.seacon.backend.hsqe.service.NoticeReportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**通告回报服务层接口实现。*/
@Service
public class NoticeReportServiceImpl extends ServiceImpl<NoticeReportMapper, NoticeReportEntity> implements NoticeReportService{
    private static final Logger log = LoggerFactory.getLogger(NoticeReportServiceImpl.class);

    @Autowired
    private NoticeReportConverter converter;

    @Override
    public NoticeReportVo getById(Long id){
        if(id==null){
            return null;
        }

        // selectById does not filter on isDeleted, so soft-deleted reports are still returned
        // here.
        NoticeReportEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(NoticeReportDto dto){
        if(dto == null) {
            log.info("save data error, dto:{}",dto);
            return null;
        }

        NoticeReportEntity entity = converter.toEntity(dto);
        // Returns the affected row count from insert.
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(NoticeReportDto dto){
        // The id is required because updateById matches the row by primary key.
        if(dto == null || dto.getId()==null) {
            log.info("update data error, dto:{}",dto);
            return null;
        }

        NoticeReportEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id){
        if(id == null){
            return "Bad request!";
        }

        // This calls the inherited wrapper-based update, not this class's update(dto). It sets
        // isDeleted to 1, and the empty string is returned whether or not a row matched.
        update(new LambdaUpdateWrapper<NoticeReportEntity>()
            .set(NoticeReportEntity::getIsDeleted,1)
            .eq(NoticeReportEntity::getId,id));
        return "";
    }
}
