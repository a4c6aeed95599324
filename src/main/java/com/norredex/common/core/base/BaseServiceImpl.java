package com.norredex.common.core.base;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the project's service implementations, on MyBatis-Plus {@link ServiceImpl}. The
 * mapper is reachable as {@code baseDao} as well as {@code baseMapper}.
 */
public class BaseServiceImpl<M extends BaseDao<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    @Autowired
    protected M baseDao;
}
