/*
 * Accumulates bytes in a heap ByteBuffer kept in write mode. When an append would push usage past
 * about four fifths of capacity, the buffer is replaced by a larger copy; getBytes copies out
 * everything written so far.
 */
package com.melmelia.framework.components.io;

import java.nio.ByteBuffer;

/**
 * 自动增长的ByteBuffer
 */
public class AutoExtendByteBuffer {

    private ByteBuffer btb;
    private static final int defaultCapacity = 1 << 10;

    public AutoExtendByteBuffer() {
        btb = ByteBuffer.allocate(defaultCapacity);
    }

    public AutoExtendByteBuffer(int capacity) {
        btb = ByteBuffer.allocate(capacity);
    }

    /**
     * 追加一个字节
     *
     * @param bt
     */
    public void append(byte bt) {
        append(new byte[]{bt}, 0, 1);
    }

    /**
     * 追加一个字节数据
     *
     * @param bts
     */
    public void append(byte[] bts) {
        append(bts, 0, bts.length);
    }

    /**
     * 追加一段字节数据
     *
     * @param bts
     * @param offset
     * @param length
     */
    public void append(byte[] bts, int offset, int length) {
        //超出了缓冲区，则自动增长
        ensureCapacity(btb.position() + bts.length);
        btb.put(bts, offset, length);
    }

    /**
     * 追加一段字节数据
     *
     * @param bb
     */
    public void append(ByteBuffer bb) {
        // Flips the argument first, so the caller passes it still in write mode; its written bytes
        // are then copied in.
        bb.flip();
        ensureCapacity(bb.limit() + btb.position());
        btb.put(bb);
    }

    /**
     * 获取数据
     *
     * @return
     */
    public byte[] getBytes() {
        // Saves position and limit, flips to read the bytes written so far, then restores both so
        // appending resumes where it left off.
        int position = btb.position();
        int limit = btb.limit();
        btb.flip();
        byte[] bt = new byte[position];
        btb.get(bt);
        btb.position(position);
        btb.limit(limit);
        return bt;
    }

    /**
     * 获取数据
     *
     * @return
     */
    public ByteBuffer getBuffer() {
        return ByteBuffer.wrap(getBytes());
    }

    /**
     * 清空数据
     */
    public void clear() {
        btb.clear();
    }

    /**
     * 确保容量正常
     *
     * @param minCapacity
     */
    public void ensureCapacity(int minCapacity) {
        // Grows once minCapacity reaches capacity minus a fifth. With 1024 bytes the threshold is
        // 820, and a request for 1000 allocates 1200 bytes and copies the old contents across.
        if (minCapacity >= (btb.capacity() - btb.capacity() / 5)) {
            ByteBuffer tmp = ByteBuffer.allocate(minCapacity + minCapacity / 5);
            tmp.clear();
            btb.flip();
            tmp.put(btb);
            btb = tmp;
        }
    }
}
