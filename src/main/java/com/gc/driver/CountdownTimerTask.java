/*
 * Runs once per timer tick and moves the activity's two shared counters one step. While counting
 * it posts message 0 to the countdown handler, and after sixty ticks it posts message 1.
 */
package com.gc.driver;

import java.util.TimerTask;

/**
 * 倒计时任务类
 */
final class CountdownTimerTask extends TimerTask {
    final SendCodeTask task;

    CountdownTimerTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.countTime++;
        task.activity.countdown--;

        if (task.activity.countTime == 60) // 倒计时结束
        {
            // Cancelling here stops further ticks. The handler's message 1 then resets countTime
            // to 0 and countdown to 60 for the next send.
            task.activity.countdownTimer.cancel();
            task.activity.countdownHandler.sendEmptyMessage(1);
        } else {
            task.activity.countdownHandler.sendEmptyMessage(0);
        }
    }
}
