/*
 * Callback interface through which a network layer reports session events and raw byte messages.
 */
package app.fighter;

public interface NetworkListener {

    public void onConnected();
    public void onMessage(byte[] message);
    public void onReady();
    public void onStart();
    public void onEnd();
    public void onTimeout();
    public void onClose();

}
