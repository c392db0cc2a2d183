/*
 * Event object carrying a step count in its public step field.
 */
package com.renrodor.qrzbt.event;

/**
 * 步数奖励变化
 */
public class UpdateStepEvent {
    public int step;

    public UpdateStepEvent(int step) {
        this.step = step;
    }
}
