package app.fighter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Stands in for the multiplayer service, which is not rebuilt: sessions on this machine alone.
 * The peer is a UDP socket on the loopback address that sends every packet straight back. Quick
 * match, invite and invitations each open a session with it, so the online fight receives its own
 * input as the opponent's; the title menu's ping is the round trip of a packet to the peer and
 * back, measured every 151 frames of the title menu and on every packet; a match end ends the
 * session.
 */
public class LoopbackSession implements NetworkListener {

    MainMenuScreen game;
    // The game's end and the peer's, opened on the first packet.
    DatagramSocket self, peer;

    @Override
    public void onReady() {
    }

    /** Quick match, invite and invitations: the session opens once the peer answers. */
    @Override
    public void onStart() {
        if (roundTrip(new byte[1]) != null) onConnected();
    }

    /** The peer is in: the stage select leads to the online fight, whose opponent is not known yet. */
    @Override
    public void onConnected() {
        game.connected = true;
        game.connectionStatus = "connected";
        game.gameMode = "online";
        game.characterFile = "";
        game.nameLoaded = false;
        game.setScreen(game.stageScreen);
    }

    /** A packet the online fight sends: the peer sends it back, and it is read as the opponent's. */
    @Override
    public void onMessage(byte[] message) {
        byte[] back = roundTrip(message);
        if (back != null) game.onlineScreen.receive(back);
    }

    /** Every 151 frames of the title menu: measures the ping its online group shows. */
    @Override
    public void onTimeout() {
        roundTrip(new byte[1]);
    }

    /** A match end ends the session. */
    @Override
    public void onEnd() {
        onClose();
    }

    @Override
    public void onClose() {
        game.connected = false;
        game.connectionStatus = "unconnected";
    }

    /**
     * Sends data to the peer, which sends it back; returns what came back (null if nothing did
     * within a second) and sets the ping to the round trip in whole milliseconds, rounded up.
     */
    byte[] roundTrip(byte[] data) {
        try {
            if (self == null) {
                peer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                self = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                self.setSoTimeout(1000);
                peer.setSoTimeout(1000);
                self.connect(peer.getLocalSocketAddress());
            }
            long start = System.nanoTime();
            self.send(new DatagramPacket(data, data.length));
            DatagramPacket at = new DatagramPacket(new byte[data.length], data.length);
            peer.receive(at);
            peer.send(new DatagramPacket(at.getData(), at.getLength(), at.getSocketAddress()));
            DatagramPacket back = new DatagramPacket(new byte[data.length], data.length);
            self.receive(back);
            game.pingMs = (int) ((System.nanoTime() - start + 999999) / 1000000);
            return back.getData();
        } catch (IOException e) {
            return null;
        }
    }
}
