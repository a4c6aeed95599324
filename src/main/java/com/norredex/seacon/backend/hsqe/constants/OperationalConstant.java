/*
 * Integer workflow states numbered 1 to 5, from DRAFT through WAIT_SUBMITTED, PENDING_DPA and
 * REJECT_DPA to DONE, plus one identifier string.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class OperationalConstant {

    public final static Integer DRAFT = 1;

    public final static Integer WAIT_SUBMITTED = 2;

    public final static Integer PENDING_DPA = 3;

    public final static Integer REJECT_DPA = 4;

    public final static Integer DONE = 5;

    public final static String OPERATIONAL_IDENTIFICATION = "Operationalidentification";



}
