package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * InspectionNcDeficiencyPhoto row of table hsqe_inspection_nc_deficiency_photo.
 */
@Accessors(chain = true)
@TableName("hsqe_inspection_nc_deficiency_photo")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionNcDeficiencyPhotoEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private String reportId;

    private Long deficiencyId;

    private String photoUrl;

    private String photoCode;

    private String photoType;

    /**
     * Chained like the other setters, so a query example can be built in one expression.
     */
    @Override
    public InspectionNcDeficiencyPhotoEntity setIsDeleted(Integer isDeleted) {
        super.setIsDeleted(isDeleted);
        return this;
    }

}
