/*
 * Names the crew workflow nodes, pairing each node code with a Chinese node name and an API path
 * string. Lookups by code or by name scan the constants and return null when none matches.
 */
package com.norredex.seacon.backend.crew.enums;

/**
 * CrewWorkflow流程节点枚举
 */
public enum CrewWorkflowNodeEnum {

    /**
     * For every constant the nodeCode is the same text as the constant's own name, so
     * getByCode(x.name()) returns x.
     */
    CHANGE("CHANGE", "船员调配", ""),
    INTERVIEW("INTERVIEW", "面试", "/crewInterviewInfo/"),
    TRAINING("TRAINING", "培训", "/crewTrainingInfo/"),
    /**
     * HANDOVER's path ends in a concrete endpoint, "pageList", whereas most other nodes' paths end
     * with a slash.
     */
    HANDOVER("HANDOVER", "交接", "/crewChangeShiftsInfo/pageList"),
    EVALUATE("EVALUATE", "评估", "/crewEvaluateInfo/"),
    ASSESSMENT_MANNING_AGENCY("ASSESSMENT_MANNING_AGENCY", "供方评价", "/assessmentManningAgency/"),
    MANNING_LEVEL_STANDARD("MANNING_LEVEL_STANDARD", "船舶配员评估", "/crewManningLevelStandard/"),
    MONTHLY_REPORT("MONTHLY_REPORT", "月报", "/crewMonthlyReportInfo/"),
    INJURY_ILLNESS("INJURY_ILLNESS", "在船伤病", "/crewInjuryIllnessInfo/"),
    VESSEL_REPORT("VESSEL_REPORT", "船舶报告", "/crewVesselReport/"),
    REQUEST_RELIEF("REQUEST_RELIEF", "船员休假", "/crewRequestRelief/");

    private final String nodeCode;
    private final String nodeName;
    /**
     * Stored per node and returned unchanged by getApiPath. Nothing in this enum builds or checks
     * the path.
     */
    private final String apiPath;

    CrewWorkflowNodeEnum(String nodeCode, String nodeName, String apiPath) {
        this.nodeCode = nodeCode;
        this.nodeName = nodeName;
        this.apiPath = apiPath;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getApiPath() {
        return apiPath;
    }

    /**
     * 根据code获取CrewWorkflowNodeEnum枚举
     *
     * @param code 编码
     * @return CrewWorkflowNodeEnum枚举
     */
    public static CrewWorkflowNodeEnum getByCode(String code) {
        // Exact, case-sensitive code match: "TRAINING" returns TRAINING, while "training" or null
        // returns null.
        for (CrewWorkflowNodeEnum status : values()) {
            if (status.nodeCode.equals(code)) {
                return status;
            }
        }
        return null;
    }

    /**
     * 根据name获取CrewWorkflowNodeEnum枚举
     *
     * @param name 名称
     * @return CrewWorkflowNodeEnum枚举
     */
    public static CrewWorkflowNodeEnum getByName(String name) {
        // Matches the Chinese node name, so "月报" returns MONTHLY_REPORT.
        for (CrewWorkflowNodeEnum status : values()) {
            if (status.nodeName.equals(name)) {
                return status;
            }
        }
        return null;
    }
}
