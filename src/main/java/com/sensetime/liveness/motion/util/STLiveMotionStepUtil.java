package com.sensetime.liveness.motion.util;

public class STLiveMotionStepUtil {

    private static final int MAX_NUM = 3;

    /**
     * Get activity steps
     *
     * @param stepCounts step count
     * @return step array
     */
    public static int[] getSteps(int stepCounts) {
        int[] steps = null;
        int[] STEP_LIVENESS_ACTION = {1, 2, 4};

        // The number of steps can only be 1 or 2, otherwise it will default to 1
        if (stepCounts <= 0 || stepCounts >= STEP_LIVENESS_ACTION.length) {
            stepCounts = 1;
        }

        steps = new int[stepCounts];
        // randNum starts in 0..2 and advances modulo 3, so 0, 1 and 2 map to steps 0, 2 and 3.
        // Consecutive steps always differ: a start of 2 with two steps gives {3, 0}.
        int randNum = (int) Math.floor(Math.random() * (double) MAX_NUM);

        for (int i = 0; i < stepCounts; ++i) {
            randNum %= STEP_LIVENESS_ACTION.length;
            int step = 0;
            if (randNum != 0) {
                step = randNum + 1;
            }
            steps[i] = step;
            ++randNum;
        }

        return steps;
    }
}
