/*
 * Fans the receiver's single status callback out to any number of Observer callbacks. Construction
 * registers an inner listener with the receiver, which pushes the receiver's current code at once.
 * Each later code is cached in netStatus_ and broadcast to all observers as an Integer arg.
 * Callers subclass Callback and override update.
 */
package cn.tellarel.network.listener;

import java.util.Observable;
import java.util.Observer;

public class NetworkStatusHelper {
    /**
     * Codes 0 to 2 are Wi-Fi signal levels from weakest to strongest; the others describe
     * connection state.
     */
    public static final int WIFI_LEVEL_ZERO = 0;
    public static final int WIFI_LEVEL_ONE = 1;
    public static final int WIFI_LEVEL_TWO = 2;
    public static final int WIRED = 3;
    public static final int NO_AVAILABLE_NETWORK = 4;
    public static final int CONNECTING_NETWORK = 5;
    public static final int WITH_IP_NONE_NETWORK = 6;// WiFi或有线有IP但无可用连接
    public static final int NETWORK_AVAILABLE_NO_IP = 7;// 没有IP

    private int netStatus_;// 由 NetworkStatusReceiver 通过回调赋值
    private Observable networkObservable;
    private NetworkStatusListener statusListener_ = new NetworkStatusListener();

    public NetworkStatusHelper(NetworkStatusReceiver receiver) {
        // Every notifyObservers call marks the observable changed first, so it reaches the
        // observers even when the status repeats.
        networkObservable = new Observable() {
            @Override
            public void notifyObservers(Object arg) {
                setChanged();
                super.notifyObservers(arg);
            }
        };
        receiver.addCallback(statusListener_);
    }

    /**
     * Re-broadcasts the cached code after adding the callback, so it hears the current status at
     * once, though every observer already registered is notified again as well.
     */
    public void requestNetworkUpdate(final Callback callback) {
        networkObservable.addObserver(callback);
        networkObservable.notifyObservers(netStatus_);
    }

    public void deleteObser(final Callback callback) {
        networkObservable.deleteObserver(callback);
    }

    private class NetworkStatusListener implements NetworkStatusUpdate {
        public void notifyStatusChange(int signalLevel) {
            netStatus_ = signalLevel;
            networkObservable.notifyObservers(signalLevel);
        }
    }

    static public class Callback implements Observer {
        public void update(Observable o, Object arg) {
        }
    }

}
