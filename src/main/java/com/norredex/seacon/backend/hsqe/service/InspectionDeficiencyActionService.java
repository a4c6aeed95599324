package com.norredex.seacon.backend.hsqe.service;

import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyActionDto;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyActionVo;

/**
 * InspectionDeficiencyActionService描述
 *
 * @ClassName InspectionDeficiencyActionService.java
 */
public interface InspectionDeficiencyActionService {
      /**
     * 新增不符合项改善措施
     * @param action
     * @return
     */
    boolean insert(InspectionDeficiencyActionDto action);

      /**
     * 修改不符合项改善措施
     * @param action
     * @return
     */
    boolean update(InspectionDeficiencyActionDto action);

      /**
     * 获取某个不符合项改善措施
     * @param id
     * @return
     */
    InspectionDeficiencyActionVo load(String id);
}
