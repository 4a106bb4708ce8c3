// Stand-in for Minecraft 1.20.1, not the game itself: the bytes of one message.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed at 4096 bytes, unlike the game's growing buffer; the first read flips it, ending
     * writes.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);
    private boolean reading;

    private ByteBuffer forReading() {
        if (!reading) bytes.flip();
        reading = true;
        return bytes;
    }

    public void writeDouble(double value) {
        bytes.putDouble(value);
    }

    public double readDouble() {
        return forReading().getDouble();
    }

    public void writeInt(int value) {
        bytes.putInt(value);
    }

    public int readInt() {
        return forReading().getInt();
    }

    public void writeBoolean(boolean value) {
        bytes.put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return forReading().get() != 0;
    }
}
