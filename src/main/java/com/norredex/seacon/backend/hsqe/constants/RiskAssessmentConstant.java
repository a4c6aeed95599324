/*
 * Risk assessment constants: the module code, two source kinds, save types, route keys for daily
 * and non-daily deck and engine work, status and work-type codes, a delete flag, and department
 * business types. String keys are camelCase names; the numeric groups are small Integer codes.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class RiskAssessmentConstant {

    public static final String RISK_ASSESSMENT_MODULE_CODE = "riskAssessment";

    public static final String RISK_ASSESSMENT_SOURCE_RA_REPORT = "riskReport";
    public static final String RISK_ASSESSMENT_SOURCE_JOB_ORDER = "jobOrder";

    public static final String RISK_ASSESSMENT_SAVE_TYPE_INSERT = "insert";
    public static final String RISK_ASSESSMENT_SAVE_TYPE_UPDATE = "update";

    public static final String RISK_ASSESSMENT_DAILY_WORK_DECK_FULL = "dailyWorkDeckFull";
    public static final String RISK_ASSESSMENT_DAILY_WORK_ENGINE_FULL = "dailyWorkEngineFull";
    public static final String RISK_ASSESSMENT_DAILY_WORK_DECK_CHIEF_OFFICE_SUBMIT = "dailyWorkDeckChiefOfficeSubmit";
    public static final String RISK_ASSESSMENT_DAILY_WORK_ENGINE_CHIEF_ENGINEER_SUBMIT = "dailyWorkEngineChiefEngineerSubmit";

    /**
     * NON_APPROVAL is the short text "non", and every key in the non-daily group begins with it,
     * for example "nonDailyWorkDeckFull".
     */
    public static final String RISK_ASSESSMENT_NON_APPROVAL = "non";
    public static final String RISK_ASSESSMENT_NON_DAILY_WORK_DECK_FULL = "nonDailyWorkDeckFull";
    public static final String RISK_ASSESSMENT_NON_DAILY_WORK_ENGINE_FULL = "nonDailyWorkEngineFull";

    public static final String RISK_ASSESSMENT_NON_DAILY_WORK_DECK_MASTER_MARINE = "nonDailyWorkDeckMasterMarine";
    public static final String RISK_ASSESSMENT_NON_DAILY_WORK_ENGINE_MASTER_TECH = "nonDailyWorkEngineMasterTech";
    public static final String RISK_ASSESSMENT_NON_DAILY_WORK_DECK_MARINE = "nonDailyWorkDeckMarine";
    public static final String RISK_ASSESSMENT_NON_DAILY_WORK_ENGINE_TECH = "nonDailyWorkEngineTech";


    /**
     * Status codes start at 1, while work types and the delete flag start at 0. IS_DELETE is 1 and
     * IS_NOT_DELETE is 0.
     */
    public static final Integer STATUS_DRAFT = 1;
    public static final Integer STATUS_PUBLISHED = 2;
    public static final Integer STATUS_CLOSED = 3;

    public static final Integer WORK_TYPE_ROUTINE_WORK = 0;
    public static final Integer WORK_TYPE_NON_ROUTINE_WORK = 1;
    public static final Integer WORK_TYPE_NEW_WORK = 2;

    public static final Integer IS_DELETE = 1;
    public static final Integer IS_NOT_DELETE = 0;

    /**
     * Department business types run 1 to 4 in this order: deck, engine, security health,
     * cybersecurity.
     */
    public static final Integer DEPT_BUSINESS_TYPE_DECK = 1;

    public static final Integer DEPT_BUSINESS_TYPE_ENGINE = 2;
    //security health department
    public static final Integer DEPT_BUSINESS_TYPE_SECURITY_HEALTH = 3;
    //cybersecurity department
    public static final Integer DEPT_BUSINESS_TYPE_CYBERSECURITY = 4;


}
