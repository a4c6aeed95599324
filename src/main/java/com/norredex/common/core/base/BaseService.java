package com.norredex.common.core.base;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * Base of the project's service interfaces: the MyBatis-Plus {@link IService} operations.
 */
public interface BaseService<T> extends IService<T> {
}
