/*
 * Groups defect codes into add, delete and update lists and renders them as one summary string
 * giving each list's size and its codes joined by commas.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Data
@NoArgsConstructor
public class DftCodeDto {
  List<DefectCodeEntity> addList   = new ArrayList<>();
  List<DefectCodeEntity> delList   = new ArrayList<>();
  List<DefectCodeEntity> updateList = new ArrayList<>();

  public DftCodeDto(List<DefectCodeEntity> addList,
                    List<DefectCodeEntity> delList,
                    List<DefectCodeEntity> updateList) {
    this.addList    = addList;
    this.delList    = delList;
    this.updateList = updateList;
  }

  /**
   * Each list must be non-null, since size and stream are called on it directly. An empty list
   * shows 0 with empty brackets, and codes A1, B2 show 2 with [A1, B2].
   */
  public String toSummaryString() {
    return String.format(
        "新增 %d 项： [%s]\n删除 %d 项: [%s]\n更新 %d 项： [%s]",
        addList.size(),    extractCodes(addList),
        delList.size(),    extractCodes(delList),
        updateList.size(), extractCodes(updateList)
    );
  }

  private String extractCodes(List<DefectCodeEntity> list) {
    return list.stream()
        .map(DefectCodeEntity::getCode)
        .collect(Collectors.joining(", "));
  }

}
