package com.bellemex.internal.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Class that provides ability to schedule a task with some delay. Ability to pause, resume and check the state of task.
 */
public class WSTaskScheduler {

    private static final String TAG = WSTaskScheduler.class.getSimpleName();
    private Handler taskHandler;
    private static final int BUFFER_WAIT_TIME = 5000;
    private long timerStartTime;
    private long waitingTime;
    private Runnable taskTobeExecuted;
    private State currentState;

    public enum State {
        RUNNING, PAUSED, STOPPED
    }

    public WSTaskScheduler() {
        // Tasks always run on the main thread, whatever thread schedules them.
        taskHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Method to schedule a task with the given time in milliseconds
     *
     * @param task the task to be executed
     * @param timeInMillis time in milliseconds, after which the task has to be executed
     */
    public void scheduleTask(Runnable task, long timeInMillis) {
        final Runnable scheduledTask = task;
        waitingTime = timeInMillis;
        // The start time and the full wait are kept so that resume can work out how much of the
        // delay is left.
        timerStartTime = System.currentTimeMillis();
        taskTobeExecuted = new Runnable() {
            @Override
            public void run() {
                synchronized (WSTaskScheduler.this) {
                    if (taskTobeExecuted == this) {
                        currentState = State.STOPPED;
                    }
                }
                scheduledTask.run();
            }
        };
        taskHandler.postDelayed(taskTobeExecuted, timeInMillis);
        currentState = State.RUNNING;
    }

    /**
     * Method to pause a task which is already scheduled
     */
    public synchronized void pause() {
        taskHandler.removeCallbacks(taskTobeExecuted);
        // A task that has run or was stopped stays so, and resume does not post it again.
        if (currentState == State.RUNNING) {
            currentState = State.PAUSED;
        }
    }

    /**
     * Method to resume a task which is in paused state
     */
    public synchronized void resume() {
        // Has no effect unless the scheduler is paused, so a double resume cannot post the task
        // twice.
        if (currentState == State.PAUSED) {
            // Remaining delay equals the original wait minus the time elapsed since start. It is
            // floored at 5 s, so a task paused with 1 s left runs 5 s after resume. An already
            // overdue task also waits 5 s.
            long timeInterval = waitingTime - (System.currentTimeMillis() - timerStartTime);
            if(timeInterval < BUFFER_WAIT_TIME)
            {
                timeInterval = BUFFER_WAIT_TIME;
            }
            // Restarting the clock from here makes a later pause and resume measure from this
            // resume.
            waitingTime = timeInterval;
            timerStartTime = System.currentTimeMillis();

            if (taskTobeExecuted != null) {
                taskHandler.postDelayed(taskTobeExecuted, timeInterval);
            }
            currentState = State.RUNNING;
        }
    }

    /**
     * Method to return the current state of the task
     *
     * @return current state of the task
     */
    public State getSchedulerState() {
        return currentState;
    }

    /**
     * Method to stop the task, if running.
     */
    public synchronized void stop() {
        if (taskTobeExecuted != null) {
            taskHandler.removeCallbacks(taskTobeExecuted);
        }
        currentState = State.STOPPED;
    }

}
