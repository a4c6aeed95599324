/*
 * Lists seven onboarding and familiarization record types, such as briefing and debriefing records
 * for masters and chief engineers, each with a string code, a Chinese title and an English title,
 * and resolves a code or Chinese title to its type.
 */
package com.norredex.seacon.backend.crew.enums;

public enum CrewOtherTrainingType {

    /**
     * Codes are two numbers joined by an underscore: one entry uses the prefix 1, and the other
     * six use the prefix 2, numbered 1 to 6.
     */
    BSIAFTNATMACE("1_1","新聘及转岗船长/轮机长熟悉职责及开航前指令表", "Before sailing instruction and familiarization to new and transfer master and chief engineer"),

    RODOMACE("2_1", "船长轮机长述职记录", "Record of Debriefing of Master and Chief Engineer"),

    ROBOME("2_2", "船长轮机长上船前介绍", "Record of Briefing of Master/Chief Engineer"),

    EFCFNJ("2_3", "新上船船员基本安全熟悉表", "Elementary Familiarization Checklist For New Joining"),

    SFCFNJ("2_4", "新上船船员特别熟悉记录表", "Special familiarization checklist For New Joining"),

    ROAOCCQ("2_5", "船长指挥资格认定审批表", "Record of Authorization of Captain's Command Qualification"),

    PSOTNEC("2_6", "新聘和调岗船员开航前指令", "Prior Sailing Order to the New Employed Crewmembers")
    ;
    

    private final String value;

    public String getValue() {
        return value;
    }

    private final String label;

    public String getLabel() {
        return label;
    }

    private final String labelEn;

    public String getLabelEn() {
        return labelEn;
    }

    CrewOtherTrainingType(String value, String label, String labelEn) {
        this.value = value;
        this.label = label;
        this.labelEn = labelEn;
    }

    /**
     * The match is exact, so "2_1" finds RODOMACE while "2-1" or "21" return null.
     */
    public static CrewOtherTrainingType getByValue(String value) {
        for (CrewOtherTrainingType status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }


    public static CrewOtherTrainingType getByLabel(String label) {
        for (CrewOtherTrainingType status : values()) {
            if (status.label.equals(label)) {
                return status;
            }
        }
        return null;
    }

}
