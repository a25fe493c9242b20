/*
 * Process-wide singleton front end for a single Connection. It forwards connect, send, disconnect
 * and state queries, and it is that Connection's listener. Each event it receives is posted to the
 * UI thread and passed to every non-null registered listener, iterating over a snapshot copy. Null
 * packets are dropped before they reach the Connection.
 */
package cn.syvefen.imlib.connection;

import cn.syvefen.imlib.handler.AckHandler;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.MsgFin;

import java.util.ArrayList;

public class ConnectionManager implements ConnectionListener {

    /**
     * A plain ArrayList guarded by its own lock; the UI thread iterates over a snapshot copy, so
     * listeners may be added or removed from any thread.
     */
    public ArrayList<ConnectionListener> connectionListeners = new ArrayList<>();

    private final Connection connection;

    private ConnectionManager() {
        // Passing this means Connection's onDoing and onConnectSuccess calls arrive here.
        connection = new Connection(this);
    }

    public static ConnectionManager getInstance() {
        return ConnectionManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static ConnectionManager instance = new ConnectionManager();
    }

    public void addConnectionListener(ConnectionListener connectionListener) {
        synchronized (connectionListeners) {
            connectionListeners.add(connectionListener);
        }
    }

    public void removeConnectionListener(ConnectionListener connectionListener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(connectionListener);
        }
    }

    /**
     * The copy is made under the lock, so callbacks run without holding it, and a listener that
     * removes itself mid-callback cannot disturb the iteration.
     */
    private ArrayList<ConnectionListener> snapshotListeners() {
        synchronized (connectionListeners) {
            return new ArrayList<>(connectionListeners);
        }
    }

    public void connect() {
        connection.connect();
    }

    public void sendPacket(Packet packet) {
        if (packet != null) {
            connection.sendPacket(packet);
        }
    }

    public void disConnect() {
        connection.disconnect();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    public void forceConnect() {
        connection.forceReConnect();
    }


    public void sendLoginPack(Packet packet) {
        if (packet != null) {
            connection.sendLoginPack(packet);
        }
    }

    @Override
    public void onConnectSuccess() {
        AsyncUtils.runOnUiThread(new RunnableWrapper(()->{
            for(ConnectionListener l:snapshotListeners()){
                if(l!=null){
                    l.onConnectSuccess();
                }
            }
        }));
    }

    @Override
    public void onDisConnect(String cause, int retryTimes) {
        AckHandler.setFinStatus(MsgFin.Status.TODO );
        AsyncUtils.runOnUiThread(new RunnableWrapper(()->{
            for(ConnectionListener l:snapshotListeners()){
                if(l!=null){
                    l.onDisConnect(cause, retryTimes);
                }
            }
        }));
    }

    @Override
    public void onDoing() {
        AsyncUtils.runOnUiThread(new RunnableWrapper(()->{
            for(ConnectionListener l:snapshotListeners()){
                if(l!=null){
                    l.onDoing();
                }
            }
        }));
    }
}
