/*
 * Training status codes as four-digit strings "1001" to "1004", two training-location keys, and a
 * separate set of Integer training types 1 to 3. The type numbers do not follow the order of the
 * status codes.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class TrainingConstant {


    public final static String TRAINING_NEW = "1001";

    public final static String TRAINING_PENDING_Marine = "1002";

    public final static String TRAINING_SCHEDULED = "1003";

    public final static String TRAINING_COMPLETED = "1004";

    public final static String TRAINING_ON_BOARD = "onBoardTraining";

    public final static String TRAINING_ON_SHORE_TRAINING = "onShoreTraining";

    public final static Integer TRAINING_TYPE_SCHEDULED = 1;

    public final static Integer TRAINING_TYPE_NEW = 2;

    public final static Integer TRAINING_TYPE_PENDING = 3;
}
