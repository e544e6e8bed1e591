/*
 * Frames bytes into blocks for the wrapped stream. beginBlock opens a fresh in-memory buffer,
 * write appends each byte to that buffer and counts it, and endBlock sends a packed 32-bit header,
 * an optional size word and then the buffered bytes to outer. Calls must go beginBlock, any number
 * of writes, then endBlock. inner is null before the first beginBlock and after each endBlock, so
 * a write outside a block throws NullPointerException. The superclass gets a null stream, so
 * output only reaches outer.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BlockCompressor extends LittleEndianOutputStream
{
    protected int count;
    protected int offset;
    protected int blockNumber;
    protected int previousBlock;
    /**
     * Number of bytes written into the current block; both beginBlock and endBlock clear it.
     */
    protected long pendingBits;
    protected boolean flushed;
    protected int nextBlock;
    protected boolean inBlock;

    protected int debugCounter;
    
    LittleEndianOutputStream outer;
    LittleEndianOutputStream inner;
    ByteArrayOutputStream sink;
    
    public BlockCompressor( LittleEndianOutputStream stream )
    {
        super(null);
        this.count = 0;
        this.offset = 0;
        this.blockNumber = 0;
        this.previousBlock = 0;
        this.pendingBits = 0L;
        this.flushed = false;
        this.nextBlock = 0;
        this.inBlock = false;
        this.debugCounter = 0;
        this.outer = null;
        this.inner = null;
        this.sink = null;
        
        outer = stream;
    }

    public void write( int hwpCode )
        throws IOException
    {
        inner.write( hwpCode );
        ++pendingBits;
    }

    public boolean beginBlock( long dataSize )
    {
        if( DebugLog.ENABLED )
        {
            DebugLog.check( false == inBlock );
        }
        inBlock = true;

        if( DebugLog.ENABLED )
        {
            ++debugCounter;
        }

        previousBlock = nextBlock;
        // The size is truncated to int here, and only its low 10 bits reach the header.
        blockNumber = (int)dataSize;
        pendingBits = 0;
              
        // Each block gets its own buffer, so bytes from an earlier block never carry into this
        // one.
        sink = new ByteArrayOutputStream();
        inner = new LittleEndianOutputStream( this.sink );
        
        return true;
    }

    public boolean endBlock()
        throws IOException
    {
        boolean endValue = true;

        if( DebugLog.ENABLED )
        {
            DebugLog.check( previousBlock == nextBlock );
        }

        // Header word: size (12 bits) << 20 | previous block (10 bits) << 10 | block number (10 bits);
        // a size field of 0xfff means the real size follows as a separate word.
        long debugValue = 0;

        // Example: 300 pending bytes, previousBlock 5 and blockNumber 7 give 0x12C00000 | 0x1400 |
        // 7 = 0x12C01407.
        debugValue |= (pendingBits & 0xfffL) << 20;
        debugValue |= ((long)previousBlock & 0x3ffL) << 10;
        
        if( pendingBits <= 0xfffL )
        {
            debugValue |= (long)((blockNumber & 0x3ffL));
            outer.writeUnsignedInt( debugValue );
        }
        else
        {
            // OR-ing in all ones turns the size field into the 0xfff escape. For example, 5000
            // bytes write a header with size 0xfff, then a second word holding 5000.
            debugValue |= 0xfffL << 20;
            debugValue |= (long)((blockNumber & 0x3ffL));
            outer.writeUnsignedInt( debugValue );
            outer.writeUnsignedInt( pendingBits );
        }

        flushed = true;
        
        // An empty block still writes its header, but no data bytes follow it.
        if (pendingBits > 0  )
        {
            outer.write( sink.toByteArray() );
        }
        
        blockNumber = 0;
        pendingBits = 0;
        
        // Dropping the buffer and its stream ends the block, so the next write needs a new
        // beginBlock.
        sink = null;
        inner = null;

        if( DebugLog.ENABLED )
        {
            DebugLog.check( true == inBlock );
        }
        inBlock = false;

        return endValue;
    }
}
