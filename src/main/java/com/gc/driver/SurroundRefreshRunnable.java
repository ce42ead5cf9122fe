/*
 * Draws the nearby passengers as map markers by passing the task's activity and its surroundData
 * to addMarkers. It must run after SurroundLoadTask has assigned that data.
 */
package com.gc.driver;

/**
 * 周边乘客列表刷新
 *
 */
final class SurroundRefreshRunnable implements Runnable {

    /**
     * 周边乘客加载任务
     */
    final SurroundLoadTask task;
    
    /**
     * @param surroundTask 周边乘客加载任务
     */
    SurroundRefreshRunnable(final SurroundLoadTask surroundTask) {
        task = surroundTask;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        DriverCarpoolActivity.addMarkers(task.activity, task.activity.surroundData);
    }
    
}
