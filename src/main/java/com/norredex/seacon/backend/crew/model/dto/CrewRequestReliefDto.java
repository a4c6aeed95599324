/*
 * Carries a relief request for one crew member on a vessel, with a leave date range and a list of
 * attached file records. Its getters and setters are written by hand, so the setters return void
 * and cannot be chained, and equals and hashCode stay the identity versions from Object.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

public class CrewRequestReliefDto implements Serializable {

  /**
   * Fixed stamp for Java serialization; changing it makes instances serialized earlier fail to
   * deserialize.
   */
  private static final long serialVersionUID = 1L;

  private Long id;

  private Long vesselId;

  private Long crewId;

  private Long rankId;

  /**
   * Nothing here requires these dates or orders them, so both stay null until set and the start
   * may fall after the end.
   */
  private LocalDate startOnLeaveDate;

  private LocalDate endOnLeaveDate;
  
  /**
   * The setter stores the caller's list reference and the getter hands back that same reference,
   * so a change made through either is seen by both; it is null until set.
   */
  private List<CrewRequestReliefFileRelationDto> fileRelationList;



  public Long getId() {
    return id;
  }

  public Long getVesselId() {
    return vesselId;
  }

  public Long getCrewId() {
    return crewId;
  }

  public Long getRankId() {
    return rankId;
  }

  public LocalDate getStartOnLeaveDate() {
    return startOnLeaveDate;
  }

  public LocalDate getEndOnLeaveDate() {
    return endOnLeaveDate;
  }

  public List<CrewRequestReliefFileRelationDto> getFileRelationList() {
    return fileRelationList;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setVesselId(Long vesselId) {
    this.vesselId = vesselId;
  }

  public void setCrewId(Long crewId) {
    this.crewId = crewId;
  }

  public void setRankId(Long rankId) {
    this.rankId = rankId;
  }

  public void setStartOnLeaveDate(LocalDate startOnLeaveDate) {
    this.startOnLeaveDate = startOnLeaveDate;
  }

  public void setEndOnLeaveDate(LocalDate endOnLeaveDate) {
    this.endOnLeaveDate = endOnLeaveDate;
  }

  public void setFileRelationList(List<CrewRequestReliefFileRelationDto> fileRelationList) {
    this.fileRelationList = fileRelationList;
  }
  
  


}
