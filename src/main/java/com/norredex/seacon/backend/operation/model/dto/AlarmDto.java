/*
 * Carries one batch of alarm updates: entities that were added or changed, ids of alarms that were
 * resolved, and an optional handle type, ship id and alarm type code. Each constructor fills only
 * the parts it takes and leaves the others at their defaults.
 */
package com.norredex.seacon.backend.operation.model.dto;

import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import lombok.Data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Data
public class AlarmDto {
        /**
         * 추가 및 변경 Alarm 명세 리스트
         */
        List<AlarmEntity> changeList = new ArrayList<>();

        /**
         * 해결 Alarm ID 리스트
         */
        Set<String> restoreList = new HashSet<>();

        /**
         * Stays null unless one of the two constructors that take it is used.
         */
        Integer handleType;

        /**
         * Set only by the four-argument constructor and otherwise null.
         */
        Long shipId;
        String alarmTypeCode;

        /**
         * Stores the caller's list and set objects, not copies, so later edits by the caller show
         * here, and a null argument leaves that field null rather than empty.
         */
        public AlarmDto(List<AlarmEntity> changeList, Set<String> restoreList){
                this.changeList = changeList;
                this.restoreList = restoreList;
        }
        public AlarmDto(List<AlarmEntity> changeList){
                this.changeList = changeList;
        }
        /**
         * The id goes into the empty set made by the field initializer, so changeList stays empty
         * and the batch only resolves.
         */
        public AlarmDto(String sourceId) {
                this.restoreList.add(sourceId);
        }

        /**
         * The entity goes into the empty list from the initializer, and restoreList stays empty.
         */
        public AlarmDto(AlarmEntity alarm) {
                this.changeList.add(alarm);
        }

        public AlarmDto(Set<String> restoreList) {
                this.restoreList = restoreList;
        }

        /**
         * restoreList keeps its empty set from the initializer.
         */
        public AlarmDto(List<AlarmEntity> changeList,Integer handleType,String alarmTypeCode) {
                this.changeList = changeList;
                this.handleType = handleType;
                this.alarmTypeCode = alarmTypeCode;
        }
        public AlarmDto(List<AlarmEntity> changeList,Integer handleType,Long shipId,String alarmTypeCode) {
                this.changeList = changeList;
                this.handleType = handleType;
                this.shipId = shipId;
                this.alarmTypeCode = alarmTypeCode;
        }
        public AlarmDto(){
                this.changeList = new ArrayList<>();
                this.restoreList = new HashSet<>();
        }
}
