/*
 * Listener through which NetworkStatusReceiver pushes each new status code.
 */
package cn.tellarel.network.listener;

public interface NetworkStatusUpdate {
    public void notifyStatusChange(int signalLevel);
}
