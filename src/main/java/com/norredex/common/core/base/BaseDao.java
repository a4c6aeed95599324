package com.norredex.common.core.base;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Base of the project's MyBatis mappers: the MyBatis-Plus CRUD of {@link BaseMapper}.
 */
public interface BaseDao<T> extends BaseMapper<T> {
}
