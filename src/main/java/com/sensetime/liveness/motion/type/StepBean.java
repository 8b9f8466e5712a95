package com.sensetime.liveness.motion.type;

/**
 * One motion of the liveness check (blink, nod ...) and how far the user got with it.
 */
public class StepBean {

    public enum StepState {
        STEP_UNDO, STEP_CURRENT, STEP_COMPLETED
    }

    private final String mName;
    private final StepState mStepState;

    public StepBean(String name, StepState stepState) {
        mName = name;
        mStepState = stepState;
    }
}
