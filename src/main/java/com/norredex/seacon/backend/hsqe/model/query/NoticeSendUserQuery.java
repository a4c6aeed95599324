/*
 * Holds the filter fields for NoticeSendUser, adding only an id to the inherited BaseQueryParams
 * fields that equals and hashCode compare.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter and paging parameters of NoticeSendUser.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NoticeSendUserQuery extends BaseQueryParams {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
}
